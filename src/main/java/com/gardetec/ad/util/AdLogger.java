package com.gardetec.ad.util;

import android.util.Log;

/**
 * The plug-in's log: debug and info are written only while {@link #enabled}, errors always.
 */
public final class AdLogger {
	private static final String TAG = "AdPlugin";
	/**
	 * Off by default; set it to true to see debug and info output.
	 */
	public static boolean enabled = false;

	public static void debug(String tag, String msg) {
		if (enabled) {
			// String.valueOf turns a null message into "null", which Log accepts.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String msg) {
		if (enabled) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
