/*
 * Handles MobFox interstitial callbacks: it logs load results and, whenever an ad closes, requests
 * the next one from the adapter's AdManager, so after the first load() ads refill without the
 * caller's help.
 */
package com.gardetec.ad.adapter.mobfox;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.gardetec.ad.util.AdLogger;

final class MobFoxInterstitialListener implements AdListener {
	final MobFoxInterstitialAdapter interstitialAdapter;

	MobFoxInterstitialListener(MobFoxInterstitialAdapter adapter) {
		super();
		interstitialAdapter = adapter;
	}

	@Override
	public final void adClicked() {
	}

	@Override
	public final void adClosed(com.adsdk.sdk.Ad ad, boolean completed) {
		AdLogger.debug("MobFoxInterstitialAdapter",
				"Interstitial ads closed, load new ads!");
		// This runs whether or not the ad finished, since completed is not checked; a failed
		// request only surfaces as a noAdFound log.
		interstitialAdapter.adManager.requestAd();
	}

	@Override
	public final void adLoadSucceeded(Ad ad) {
		AdLogger.debug("MobFoxInterstitialAdapter",
				"receive advertise successfully:" + ad);
	}

	@Override
	public final void adShown(com.adsdk.sdk.Ad ad, boolean succeeded) {
	}

	@Override
	public final void noAdFound() {
		AdLogger.error("MobFoxInterstitialAdapter",
				"receive advertise failed, no Ad Found!");
	}
}
