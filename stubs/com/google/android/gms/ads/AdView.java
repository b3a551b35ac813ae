package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' banner view: an empty frame that loads through AdRequest. */
public class AdView extends FrameLayout {
	AdSize adSize;
	String adUnitId;
	AdListener adListener;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		// Without an ad unit id this only reports a failed load; the real AdView throws
		// IllegalStateException.
		AdRequest.load(adUnitId, adListener);
	}

	public void destroy() {
		destroyed = true;
	}
}
