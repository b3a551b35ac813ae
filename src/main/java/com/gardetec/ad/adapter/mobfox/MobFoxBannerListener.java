/*
 * Receives MobFox banner callbacks and only logs a successful load or a no-fill; clicks, shows and
 * closes are ignored, and nothing here triggers a reload.
 */
package com.gardetec.ad.adapter.mobfox;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.gardetec.ad.util.AdLogger;

final class MobFoxBannerListener implements AdListener {
	final MobFoxBannerAdapter bannerAdapter;

	MobFoxBannerListener(MobFoxBannerAdapter adapter) {
		super();
		bannerAdapter = adapter;
	}

	@Override
	public final void adClicked() {
	}

	@Override
	public final void adClosed(com.adsdk.sdk.Ad ad, boolean completed) {
	}

	@Override
	public final void adLoadSucceeded(Ad ad) {
		AdLogger.debug("MobFoxBannerAdapter",
				"receive advertise successfully:" + ad);
	}

	@Override
	public final void adShown(com.adsdk.sdk.Ad ad, boolean succeeded) {
	}

	@Override
	public final void noAdFound() {
		AdLogger.error("MobFoxBannerAdapter",
				"receive advertise failed, no Ad Found!");
	}
}
