package com.chartboost.sdk;

/** Stand-in for Chartboost's SDK: the interstitial callbacks. */
public interface ChartboostDelegate {
	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didShowInterstitial(String location);

	void didDismissInterstitial(String location);
}
