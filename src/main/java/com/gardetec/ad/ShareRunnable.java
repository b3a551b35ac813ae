/*
 * Posted by AdPlugin.share to the UI thread. It builds a plain-text send intent whose subject and
 * body come from templates in AdUtils, and starts it directly without a chooser. If no app can
 * handle the intent, the error is only logged.
 */
package com.gardetec.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;

final class ShareRunnable implements Runnable {
	
	final AdPlugin plugin;
	final String shareText;

	ShareRunnable(AdPlugin p, String sText) {
		plugin = p;
		shareText = sText;
	}

	@Override
	public final void run() {
		Context context = plugin.mActivity;
		
		// 1: AMAZON, other: GOOGLE
		String pkgName = context.getPackageName();
		String storeUri = "market://details?id=" + pkgName;
		String storeName = "Google Play";
		int chid = AdUtils.getChannel();
		switch(chid) {
			case 1: // amazon
				storeUri = "amzn://apps/android?p=" + pkgName;
				storeName = "Amazon Appstore";
				break;
			default: // google
				break;
		}
		String subject = AdUtils.shareSubject.replace("%s", shareText);
		String text = AdUtils.shareText
				.replace("%n", storeName)
				.replace("%u", storeUri);
	    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	    intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
	    try {
	    	context.startActivity(intent);
	    }
	    catch (ActivityNotFoundException e) {
	      AdLogger.error("====SocialUtil====", e.getMessage());
	    }
	}
}
