/*
 * Wraps the shared Chartboost instance as an interstitial adapter: the constructor starts it for
 * the activity with the app id and signature. load, show and isReady map to caching, showing and
 * checking the cache. The activity's onStart, onStop and onDestroy must be forwarded to the
 * matching methods. Most delegate callbacks only log, but a dismissed interstitial is cached again
 * at once, so the next show finds one ready.
 */
package com.gardetec.ad.adapter;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.gardetec.ad.util.AdLogger;

/**
 * 功能：Chartboost的插屏 Adapter; a closed interstitial is cached again.
 */
public final class ChartboostAdapter implements InterstitialAdapter, ChartboostDelegate {
	private static final String TAG = "ChartboostAdapter";
	final Activity activity;
	final Chartboost chartboost = Chartboost.sharedChartboost();

	public ChartboostAdapter(Activity activity, String appId, String appSignature) {
		this.activity = activity;
		chartboost.onCreate(activity, appId, appSignature, this);
	}

	@Override
	public boolean isReady() {
		return chartboost.hasCachedInterstitial();
	}

	@Override
	public boolean load() {
		chartboost.cacheInterstitial();
		// The outcome arrives later through didCacheInterstitial or didFailToLoadInterstitial, so
		// this returns false every time.
		return false;
	}

	@Override
	public boolean show() {
		chartboost.showInterstitial();
		return false;
	}

	public void onStart() {
		chartboost.onStart(activity);
	}

	public void onStop() {
		chartboost.onStop(activity);
	}

	public void onDestroy() {
		chartboost.onDestroy(activity);
	}

	/** True when Chartboost closed its view. */
	public static boolean onBackPressed() {
		return Chartboost.sharedChartboost().onBackPressed();
	}

	@Override
	public void didCacheInterstitial(String location) {
		AdLogger.debug(TAG, "interstitial cached: " + location);
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		AdLogger.error(TAG, "interstitial failed to load: " + location);
	}

	@Override
	public void didShowInterstitial(String location) {
		AdLogger.debug(TAG, "interstitial shown: " + location);
	}

	@Override
	public void didDismissInterstitial(String location) {
		AdLogger.debug(TAG, "interstitial dismissed, cache again");
		chartboost.cacheInterstitial();
	}
}
