/*
 * Serves as an AdMob mediation custom event that fills a banner slot from the Airpush SDK. AdMob
 * calls requestBannerAd with its callback listener; this creates a fresh Airpush AdView and
 * bridges its events to that listener through AirpushBannerListener, which hands the view back
 * once it has loaded.
 */
package com.gardetec.ad.adapter.admob.mediation;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.gardetec.ad.util.AdLogger;
import com.rhtjvfk.dotasih167751.AdView;

public class AirpushBanner implements CustomEventBanner {
	private final static String TAG = "AirpushBanner";

	@Override
	public void destroy() {
		AdLogger.debug(TAG, "AirpushBanner destroy");
	}

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			final Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest mediationAdRequest,
			Object customEventExtra) {
		AdLogger.debug(TAG, "admob requestBannerAd");

		// A new view is built on each request; label, serverParameter, adSize and the mediation
		// extras are not passed on to it.
		final AdView adView = new AdView(activity, "inappad", "inline", false, false, "fade");

		AirpushBannerListener callbackLisntener = new AirpushBannerListener(this,
				listener, adView);
		adView.setAdListener(callbackLisntener);
	}

}
