/*
 * Shows one op interstitial as a splash; its show starts PluginActivity with the cached image and
 * the package.
 */
package com.gardetec.ad;

import com.gardetec.ad.adapter.op.OpInterstitialAdapter;

final class ShowSplashRunnable implements Runnable {

	final AdPlugin plugin;
	final OpInterstitialAdapter inter;

	ShowSplashRunnable(AdPlugin p, OpInterstitialAdapter i) {
		plugin = p;
		inter = i;
	}

	@Override
	public final void run() {
		inter.show();
	}
}
