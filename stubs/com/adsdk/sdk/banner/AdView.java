/*
 * An empty frame whose setAdListener requests an ad at once, while the adspace setters only store
 * values.
 */
package com.adsdk.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;

/** Stand-in for MobFox's banner view: an empty frame that loads through an AdManager. */
public class AdView extends FrameLayout {
	final AdManager manager;
	public int adspaceWidth, adspaceHeight;
	public boolean adspaceStrict;

	public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation,
			boolean animation) {
		super(context);
		manager = new AdManager(context, requestUrl, publisherId, includeLocation);
	}

	public void setAdspaceWidth(int width) {
		adspaceWidth = width;
	}

	public void setAdspaceHeight(int height) {
		adspaceHeight = height;
	}

	public void setAdspaceStrict(boolean strict) {
		adspaceStrict = strict;
	}

	public void setAdListener(AdListener listener) {
		manager.setListener(listener);
		loadNextAd();
	}

	public void loadNextAd() {
		manager.requestAd();
	}
}
