/*
 * Handles broadcasts that can arrive without a live AdPlugin: the reminder push, the repeating
 * operation push scheduled by the AdPlugin constructor, package installs, and connectivity
 * changes. Push payloads are read as JSON from default shared preferences and rebuilt with Gson.
 * Any action other than the named ones is treated as a connectivity broadcast.
 */
package com.gardetec.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardetec.ad.json.op.OpPush;
import com.gardetec.ad.push.OpPushNotifier;
import com.gardetec.ad.push.PushItem;
import com.gardetec.ad.push.PushScheduler;
import com.gardetec.ad.report.EventReporter;
import com.gardetec.ad.util.AdConfig;
import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.InstallTracker;

import java.util.Map;

public class AdPluginReceiver extends BroadcastReceiver {

	private static final String TAG = "AdPluginReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		AdLogger.debug(TAG, "received action:" + intent.getAction());
		// The receiver can run in a process where no AdPlugin was constructed, so config is
		// initialised from the broadcast context first.
		if (AdConfig.appContext == null) {
			AdConfig.init(context);
		}
		if ("com.cosplay.PUSH_ACTION".equals(intent.getAction())) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			long latestOpen = preferences.getLong("latest.open", 0);
			int pushInterval = preferences.getInt("push.interval", 1);//如果不存在，每天push
			// Whole days since the last launch, rounded down; a missing latest.open (0) gives a
			// very large count, so the push is shown. Example: interval 3 and a launch 1.5 days
			// ago give 1, so the push is delayed by 2 days.
			int daysFromLastOpen = (int) ((System.currentTimeMillis() - latestOpen) / (24 * 60 * 60 * 1000));
			if (daysFromLastOpen < pushInterval) {//如果本次登陆时间跟上次登陆时间小于N天，跳过这次展示
				//再次安排push
				int delay = pushInterval - daysFromLastOpen;
				//延迟push
		        Gson gson = new Gson();
		        String jsonString = preferences.getString("com.cosplay.PUSH_ACTION", null);
		        if (jsonString != null) {
		            try {
		                PushItem push = gson.fromJson(jsonString, PushItem.class);
		                PushScheduler.schedule(context, push, delay);
		            } catch (JsonSyntaxException jse) {
		                // 数据格式错误时不再安排
		            }
		        }
		        
				AdLogger.debug(TAG, "schedule again, daysFromLastOpen:" + daysFromLastOpen);
			} else {
				//如果本次登陆时间跟上次登陆时间大于等于N天，那么本次进行push
				//显示push
                Gson gson = new Gson();
                String jsonString = preferences.getString("com.cosplay.PUSH_ACTION", null);
                if (jsonString != null) {
                    try {
                        PushItem push = gson.fromJson(jsonString, PushItem.class);
                        PushScheduler.show(context, push);
                    } catch (JsonSyntaxException jse) {
                        // 数据格式错误时不显示
                    }
                }
				AdLogger.debug(TAG, "start push, daysFromLastOpen:" + daysFromLastOpen);
			}
		} else if ("com.cosplay.OP_PUSH_ACTION".equals(intent.getAction())) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String json = preferences.getString("com.cosplay.OP_PUSH_ACTION", null);
			if (json != null) { 
				// The payload is the JSON stored by the AdPlugin constructor; it is shown on every
				// alarm firing, with no last-open check.
				OpPush push = new Gson().fromJson(json, OpPush.class);
				OpPushNotifier.show(context, push);
			}
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// Maps each package name to the click time stored for an interstitial click.
			SharedPreferences prf = context.getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE);
            @SuppressWarnings("unchecked")
            Map<String, Long> maps = (Map<String, Long>) prf.getAll();
            // The data string has the form package:name, so the part after the colon is the
            // package name.
            String packageName = intent.getDataString().split(":")[1];
            // Every install is passed to InstallTracker, whether or not it followed a click.
            InstallTracker.onPackageAdded(packageName);
            if (maps.containsKey(packageName)) {
                Long start = maps.get(packageName);
                long _duration = System.currentTimeMillis() - start;
                // Only installs within 30 minutes (1,800,000 ms) of the stored click are reported,
                // and AdUtils is prepared with this context before the report is sent.
                if (_duration <= 1000 * 60 * 30) { 
                    AdUtils.prepare(context);
                    new EventReporter().report(
                            AdUtils.getChannel(), "install"
                            , packageName
                            , context.getPackageName());
                    AdLogger.debug(TAG, "onInstall event is triggered, after click:" + _duration);
                }
            }
		} else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			AdLogger.debug(TAG, "netWork has lost");
		} else {
			// 网络连接发生变化
			NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (info != null) {
				AdLogger.debug(TAG, info.toString() + " {isConnected = " + info.isConnected() + "}");
				if (info.isConnected()) {
				    AdUtils.onNetworkConnected(context);
				}
			}
		}
	}
}
