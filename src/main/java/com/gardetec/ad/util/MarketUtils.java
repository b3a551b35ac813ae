package com.gardetec.ad.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketUtils {
	private static final String TAG = "MarketUtils";

	/** The store page of the package: Amazon's for channel 1, Google Play's otherwise. */
	public static Uri storeUri(String packageName, int channel) {
		// Channel 1 gets the Amazon Appstore scheme; any other value gets Google Play's.
		return Uri.parse(channel == 1 ? "amzn://apps/android?p=" + packageName
				: "market://details?id=" + packageName);
	}

	/** Opens the store page; when no app takes it, webUrl if given. */
	public static void rate(Context context, String packageName, int channel, String webUrl) {
		try {
			view(context, storeUri(packageName, channel));
		} catch (ActivityNotFoundException e) {
			// Without a webUrl the failure is only logged; a failure to open webUrl is not caught
			// here.
			if (webUrl == null) {
				AdLogger.error(TAG, e.getMessage());
			} else {
				view(context, Uri.parse(webUrl));
			}
		}
	}

	static void view(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
