package com.gardetec.ad;

import com.gardetec.ad.adapter.InterstitialAdapter;

/**
 * Shows the adapter unless the show was cancelled; a cancel stops this one show only.
 */
final class ShowAdapterRunnable implements Runnable {

	final AdPlugin plugin;
	final InterstitialAdapter adapter;

	ShowAdapterRunnable(AdPlugin p, InterstitialAdapter a) {
		plugin = p;
		adapter = a;
	}

	@Override
	public final void run() {
		// The flag is cleared here, so a cancel set before this runs skips exactly one show.
		if (AdPlugin.sCancelInterstitial) {
			AdPlugin.sCancelInterstitial = false;
		} else {
			adapter.show();
		}
	}
}
