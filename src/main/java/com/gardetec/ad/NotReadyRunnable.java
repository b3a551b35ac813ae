/*
 * A task that asks the given interstitial adapter to load a new ad when the task is run.
 */
package com.gardetec.ad;

import com.gardetec.ad.adapter.InterstitialAdapter;

final class NotReadyRunnable implements Runnable {

	final AdPlugin plugin;
	final InterstitialAdapter adapter;

	NotReadyRunnable(AdPlugin p, InterstitialAdapter a) {
		plugin = p;
		adapter = a;
	}

	@Override
	public final void run() {
		adapter.load();
	}
}
