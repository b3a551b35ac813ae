/*
 * Logs AdMob medium-rectangle load success and failure under its own tag and otherwise defers
 * every callback to AdListener; it never reloads, so a failed fetch leaves the view empty until
 * the adapter's load() runs.
 */
package com.gardetec.ad.adapter.admob;

import com.google.android.gms.ads.AdListener;
import com.gardetec.ad.util.AdLogger;

final class AdMobMediumRectListener extends AdListener {
	final AdMobMediumRectAdapter adAdapter;

	AdMobMediumRectListener(AdMobMediumRectAdapter adapter) {
		super();
		adAdapter = adapter;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// The numeric failure reason from the SDK is appended unparsed.
		AdLogger.error("AdMobMRectAdapter",
				"receive advertise failed, the error code is:" + errorCode);
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdLoaded() {
		AdLogger.debug("AdMobMRectAdapter", "Received ad successfully!");
		super.onAdLoaded();
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

}
