/*
 * Builds the ad and play helpers for a cocos2d-x activity and keeps them in static fields, so the
 * static onPlayEvent and onAdEvent entry points can reach them without an instance. The lifecycle
 * methods fan each activity callback out to whichever helper handles it.
 */
package com;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameJavaHelper 
{
	public static Activity mainAct;
    public static GameAdHelper sAdPlugin;
    public static GamePlayHelper sPlayHelper;
    
    /**
     * Must run before either static entry point, since both dereference these fields; a second
     * construction replaces the shared helpers.
     */
    public GameJavaHelper(Cocos2dxActivity activity)
    {
    	sAdPlugin = new GameAdHelper( activity );
    	sPlayHelper = new GamePlayHelper( activity );
    	mainAct = activity;
    }
    
    public static void onPlayEvent(int eid, String key, int val)
    {
    	sPlayHelper.onGameEvent( eid, key, val );
    }
    
    public static void onAdEvent(int eid)
    {
    	sAdPlugin.onAdEvent( eid );
    }
    
    public void onStart()
    {
    	sAdPlugin.onStart();
    	sPlayHelper.onStart();
    }
  
    public void onResume()
    {
    	sAdPlugin.onResume();
    }
    
    public void onPause()
    {
    	sAdPlugin.onPause();
    }
    
    public void onStop()
    {
    	sAdPlugin.onStop();
    	sPlayHelper.onStop();
    }
    
    public void onDestroy()
    {
		sAdPlugin.onDestroy();
    }

    /**
     * Only the play helper receives activity results.
     */
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
    	sPlayHelper.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed()
    {
		return sAdPlugin.onBackPressed();
    }    
}
