/*
 * Posted by AdPlugin.rate to the UI thread; it hands this app's package name and the channel from
 * AdUtils to MarketUtils.rate, whose last argument is null.
 */
package com.gardetec.ad;

import android.content.Context;

import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.MarketUtils;

final class RateRunnable implements Runnable {
	
	final AdPlugin plugin;

	RateRunnable(AdPlugin p) {
		plugin = p;
	}
	
	// 1: AMAZON, other: GOOGLE
	@Override
	public final void run() {
		Context context = plugin.mActivity;
		int channel = AdUtils.getChannel();
		MarketUtils.rate(context, 
				context.getPackageName(), 
				channel, 
				null);
	}
}
