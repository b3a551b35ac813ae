/*
 * Translates Airpush ad view callbacks into AdMob custom-event banner callbacks: a load hands the
 * held AdView to AdMob, clicks and closes are forwarded, and both the no-ad and error cases report
 * a failed fetch. Expand and loading-progress events are dropped. It holds the AdMob listener and
 * the view from the request that created it, so each request needs its own instance.
 */
package com.gardetec.ad.adapter.admob.mediation;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.gardetec.ad.util.AdLogger;
import com.rhtjvfk.dotasih167751.AdCallbackListener;
import com.rhtjvfk.dotasih167751.AdView;

final class AirpushBannerListener implements AdCallbackListener.MraidCallbackListener {
	final AirpushBanner banner;
	final CustomEventBannerListener bannerListener;
	final AdView adView;

	AirpushBannerListener(AirpushBanner airpushBanner, CustomEventBannerListener listener, AdView view) {
		super();
		banner = airpushBanner;
		bannerListener = listener;
		adView = view;
	}

	@Override
	public void noAdAvailableListener() {
		AdLogger.debug("AirpushBanner", "noAdAvailableListener");
		  bannerListener.onFailedToReceiveAd();
	}

	@Override
	public void onAdClickListener() {
		AdLogger.debug("AirpushBanner", "onAdClickListener");
		 bannerListener.onClick();
	}

	@Override
	public void onAdExpandedListner() {

	}

	@Override
	public void onAdLoadedListener() {
		AdLogger.debug("AirpushBanner", "onAdLoadedListener");
		// The view passed here is the one AirpushBanner created for this request, so AdMob
		// displays that exact instance.
		bannerListener.onReceivedAd(adView);
		
	}

	@Override
	public void onAdLoadingListener() {

	}

	@Override
	public void onCloseListener() {
		AdLogger.debug("AirpushBanner", "onCloseListener");
		 bannerListener.onDismissScreen();
	}

	@Override
	public void onErrorListener(String message) {
		AdLogger.debug("AirpushBanner", "onErrorListener:" + message);
		 // The message is only logged; AdMob receives the same generic failure as for
		 // noAdAvailable.
		 bannerListener.onFailedToReceiveAd();
	}

}
