/*
 * Hides the plug-in's banner view by setting it to GONE, so it also gives up its layout space.
 */
package com.gardetec.ad;

import android.view.View;

final class HideBannerRunnable implements Runnable {

	final AdPlugin plugin;

	HideBannerRunnable(AdPlugin p) {
		plugin = p;
	}

	@Override
	public final void run() {
		plugin.bannerView.setVisibility(View.GONE);
	}
}
