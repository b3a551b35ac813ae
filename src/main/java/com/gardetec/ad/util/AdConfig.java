package com.gardetec.ad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.gardetec.ad.adapter.op.OpInterstitialStore;
import com.gardetec.ad.json.op.OpData;

import java.util.Arrays;

/**
 * Settings from the manifest's meta-data: AD_SERVER, the base address of the ad back end, and
 * AD_CHANNEL (1: Amazon, anything else: Google).
 */
public final class AdConfig {
	private static final String TAG = "AdConfig";
	public static Context appContext;
	public static String server;
	public static int channel;

	public static void init(Context context) {
		// The application context, so the static field does not hold an activity.
		appContext = context.getApplicationContext();
		try {
			ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(
					appContext.getPackageName(), PackageManager.GET_META_DATA);
			// Without meta-data the empty bundle leaves server null and channel 0.
			Bundle meta = ai.metaData == null ? new Bundle() : ai.metaData;
			server = meta.getString("AD_SERVER");
			// getInt reads only integer meta-data; a missing key or a value of another type reads
			// as 0.
			channel = meta.getInt("AD_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			AdLogger.error(TAG, e.getMessage());
		}
	}

	/** Needs no context, since the plug-in asks before init. */
	public static boolean isDebug() {
		return Log.isLoggable("AdPlugin", Log.DEBUG);
	}

	public static void onOpReady(OpData opData) {
		OpInterstitialStore store = OpInterstitialStore.getInstance();
		// Cleared first, so op content absent from the new data is dropped.
		store.contents.clear();
		if (opData.interstitial != null && opData.interstitial.contents != null) {
			store.contents.addAll(Arrays.asList(opData.interstitial.contents));
		}
	}
}
