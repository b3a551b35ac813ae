/*
 * Handles AdMob interstitial callbacks: it logs load results and, on close, immediately requests
 * the next ad through the adapter's own InterstitialAd and shared request, so after the first
 * load() the adapter refills itself after each close.
 */
package com.gardetec.ad.adapter.admob;

import com.google.android.gms.ads.AdListener;
import com.gardetec.ad.util.AdLogger;

final class AdMobInterstitialListener extends AdListener {
	final AdMobInterstitialAdapter interstitialAdapter;

	AdMobInterstitialListener(AdMobInterstitialAdapter adapter) {
		super();
		interstitialAdapter = adapter;
	}

	@Override
	public final void onAdClosed() {
		// 广告关闭后重新加载新的广告
		AdLogger.debug("AdMobInterstitialAdapter", "advertise closed!");
		// Reloading here lets isReady() become true again for the next show without the caller
		// calling load(); a failed reload is only logged.
		interstitialAdapter.interstitialAd
				.loadAd(interstitialAdapter.adRequest);
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		AdLogger.error("AdMobInterstitialAdapter",
				"Failed to receive [interstitial] advertise , the error code is:"+errorCode);
		super.onAdFailedToLoad(errorCode);

	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdLoaded() {
		AdLogger.debug("AdMobInterstitialAdapter",
				"Received [interstitial] ad successfully!");
		super.onAdLoaded();
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

}
