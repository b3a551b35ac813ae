/*
 * Wraps an ad plugin for one activity. The constructor sets up the plugin, pins its banner to the
 * top-right, and schedules a push notification. onAdEvent and onAdControlEvent turn integer codes
 * into ad actions, and the lifecycle methods pass each activity callback straight to the plugin.
 */
package com;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.gardetec.ad.AdPlugin;
import com.gardetec.ad.push.PushItem;
import com.gardetec.candyslice.R;

public class GameAdHelper 
{
	public Activity mainAct;
	public AdPlugin sAdPlugin;
	
    public GameAdHelper(Activity activity)
    {
    	sAdPlugin = new AdPlugin(activity, true, false);
    	
    	sAdPlugin.setBannerPos(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
    	
    	// The push item names the activity that a tap opens; it is scheduled once per
    	// construction.
    	PushItem pi = new PushItem(R.drawable.icon, "Candy Slice", "Come to slice the candy,so cool!", "1", activity.getClass().getName() );
    	sAdPlugin.schedulePush(pi, 2);
    	
    	mainAct = activity;
    }
    
    public int pauseCount = 0;
    public int levelPassCount = 0;
    public int levelFailCount = 0;
    
    /**
     * Maps event codes to ad actions: 0 shows the splash interstitial, and 2, 3 and 4 all show the
     * same interstitial. Code 5 toggles the quit view on the UI thread, 10 shares using the app
     * name resource, 11 opens rating, and 12 and 13 show and hide the banner. Any other code only
     * produces the two log lines.
     */
    public void onAdEvent(int eid)
    {
    	Log.e("GameAdHelper", " onAdEvent:" + eid );
    	
    	switch (eid) {
		case 0:
			sAdPlugin.showSplashInterstitial();
			break;
		case 5:
			sAdPlugin.switchQuitViewInUIThread();
			break;
		case 10:
			sAdPlugin.share( mainAct.getString(R.string.app_name) );
			break;
		case 11:
			sAdPlugin.rate();
			break;
			
		case 12:
			sAdPlugin.showBanner();
			break;
		case 13:
			sAdPlugin.hideBanner();
			break;
		case 2:
			sAdPlugin.showInterstitial();
			break;	
		case 3:
			sAdPlugin.showInterstitial();
			break;
		case 4:
			sAdPlugin.showInterstitial();
			break;
		default:
			break;
    	}
    	Log.e("GameAdHelper", eid + " over" );
    }
    
    /**
     * Only codes 2 and 3 act, showing or hiding the banner; any other code is logged and ignored.
     */
    public void onAdControlEvent(int opid)
    {
    	Log.e("GameAdHelper", " onAdControlEvent:" + opid );
    	
    	if ( opid == 2 ) {
			sAdPlugin.showBanner();
		} else if ( opid == 3 ) {
			sAdPlugin.hideBanner();
		} 
    }
        
    public void onStart()
    {
    	sAdPlugin.onStart();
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
    }
    
    public void onDestroy()
    {
		sAdPlugin.onDestroy();
    }
    
    /**
     * Returns the plugin's answer, telling the caller whether the back press was consumed.
     */
    public boolean onBackPressed()
    {
		return sAdPlugin.onBackPressed();
    }
}
