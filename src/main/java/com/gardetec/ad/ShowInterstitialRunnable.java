/*
 * Wraps an interstitial request so the plug-in's show method runs on whatever thread executes this
 * task.
 */
package com.gardetec.ad;

final class ShowInterstitialRunnable implements Runnable {

	final AdPlugin plugin;
	final String request;

	ShowInterstitialRunnable(AdPlugin p, String r) {
		plugin = p;
		request = r;
	}

	@Override
	public final void run() {
		plugin.showInterstitialInCurrentThread(request);
	}
}
