/*
 * Game activity that hands its lifecycle, result and back calls to one helper, created in
 * onCreate.
 */
package com.gardetec.candyslice;

import android.content.Intent;
import android.os.Bundle;

import com.GameJavaHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: creates the helper and hands it every lifecycle call it has.
 */
public class CandySlice extends Cocos2dxActivity 
{
    GameJavaHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	// Created after super.onCreate, so the helper gets an activity whose base setup is done;
    	// every later override assumes it is non-null.
    	helper = new GameJavaHelper(this);
    }

    @Override
    protected void onStart()
    {
    	super.onStart();
    	helper.onStart();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	helper.onResume();
    }

    @Override
    protected void onPause()
    {
    	// Teardown calls reach the helper before the superclass and setup calls after it, so the
    	// helper's work always nests inside the activity's own.
    	helper.onPause();
    	super.onPause();
    }

    @Override
    protected void onStop()
    {
    	helper.onStop();
    	super.onStop();
    }

    @Override
    protected void onDestroy()
    {
    	helper.onDestroy();
    	super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
    	// The helper returns true when it has consumed the press; only otherwise does the default
    	// handling run.
    	if (!helper.onBackPressed()) {
    		super.onBackPressed();
    	}
    }
}
