/*
 * Opens the store page of one package for the current channel; no web fallback is given, so if no
 * store app is found the error is only logged.
 */
package com.gardetec.ad;

import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.MarketUtils;

final class ViewAppRunnable implements Runnable {

	final AdPlugin plugin;
	final String packageName;

	ViewAppRunnable(AdPlugin p, String pkg) {
		plugin = p;
		packageName = pkg;
	}

	@Override
	public final void run() {
		MarketUtils.rate(plugin.mActivity, packageName, AdUtils.getChannel(), null);
	}
}
