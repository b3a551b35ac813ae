/*
 * Receives AdMob banner callbacks and only logs load success or failure under the banner adapter's
 * tag; every other callback just defers to AdListener.
 */
package com.gardetec.ad.adapter.admob;

import com.google.android.gms.ads.AdListener;
import com.gardetec.ad.util.AdLogger;

final class AdMobBannerListener extends AdListener {
	final AdMobBannerAdapter bannerAdapter;

	AdMobBannerListener(AdMobBannerAdapter adapter) {
		super();
		bannerAdapter = adapter;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// The error code is logged raw and no retry happens here, so the banner stays empty until
		// load() is called again.
		AdLogger.error("AdMobBannerAdapter",
				"receive advertise failed, the error code is:" + errorCode);
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdLoaded() {
		AdLogger.debug("AdMobBannerAdapter", "Received ad successfully!");
		super.onAdLoaded();
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

}
