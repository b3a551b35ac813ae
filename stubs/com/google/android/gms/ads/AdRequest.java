package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: a request carries nothing. */
public final class AdRequest {
	/** The SDK's error code for a request that lacks its ad unit id. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** A load succeeds when an ad unit id is set, and fails otherwise. */
	static void load(String adUnitId, AdListener listener) {
		if (listener == null) {
			return;
		}
		// Calls the listener before loadAd returns; the real SDK loads over the network and calls
		// back later.
		if (adUnitId == null || adUnitId.isEmpty()) {
			listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
		} else {
			listener.onAdLoaded();
		}
	}
}
