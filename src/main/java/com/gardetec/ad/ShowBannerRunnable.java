/*
 * Makes the plug-in's banner view visible again, undoing HideBannerRunnable.
 */
package com.gardetec.ad;

import android.view.View;

final class ShowBannerRunnable implements Runnable {

	final AdPlugin plugin;

	ShowBannerRunnable(AdPlugin p) {
		plugin = p;
	}

	@Override
	public final void run() {
		plugin.bannerView.setVisibility(View.VISIBLE);
	}
}
