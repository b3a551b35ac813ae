package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Chartboost's SDK: caches an interstitial when an app id and signature are given;
 * a shown interstitial stays open until Back closes it. Lifecycle calls are logged under the tag
 * "Chartboost".
 */
public final class Chartboost {
	static final String TAG = "Chartboost";
	static final String LOCATION = "Default";
	static final Chartboost INSTANCE = new Chartboost();
	String appId, appSignature;
	ChartboostDelegate delegate;
	boolean cached, open;

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	public void onCreate(Activity activity, String id, String signature, ChartboostDelegate d) {
		appId = id;
		appSignature = signature;
		delegate = d;
		cached = open = false;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void cacheInterstitial() {
		// Calls the delegate before returning; the real SDK caches over the network and calls it
		// later.
		cached = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
		if (cached) {
			delegate.didCacheInterstitial(LOCATION);
		} else {
			delegate.didFailToLoadInterstitial(LOCATION);
		}
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (cached) {
			cached = false;
			open = true;
			delegate.didShowInterstitial(LOCATION);
		}
	}

	/** Closes an open interstitial; true when there was one. */
	public boolean onBackPressed() {
		if (!open) {
			return false;
		}
		open = false;
		delegate.didDismissInterstitial(LOCATION);
		return true;
	}
}
