package com.adsdk.sdk;

import android.content.Context;

/**
 * Stand-in for MobFox's interstitial manager: the request address is not called; an ad is found
 * whenever a publisher id is given, and showing it closes it at once.
 */
public final class AdManager {
	final String publisherId;
	AdListener listener;
	Ad ad;

	public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
		this.publisherId = publisherId;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isAdLoaded() {
		return ad != null;
	}

	public void requestAd() {
		ad = publisherId == null || publisherId.isEmpty() ? null : new Ad(publisherId);
		if (ad == null) {
			listener.noAdFound();
		} else {
			listener.adLoadSucceeded(ad);
		}
	}

	public void showAd() {
		Ad shown = ad;
		ad = null;
		listener.adShown(shown, shown != null);
		if (shown != null) {
			listener.adClosed(shown, true);
		}
	}
}
