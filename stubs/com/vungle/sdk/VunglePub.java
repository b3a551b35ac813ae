package com.vungle.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Vungle's SDK: after init with an app id a video is available; displaying it plays
 * it through at once, reporting start, progress and end to the listener.
 */
public final class VunglePub {
	static final String TAG = "VunglePub";
	/** Length of the stand-in's video in seconds. */
	static final double VIDEO_SECONDS = 15;
	static String appId;
	static EventListener eventListener;

	public interface EventListener {
		void onVungleAdStart();

		void onVungleAdEnd();

		void onVungleView(double watchedSeconds, double videoLengthSeconds);
	}

	public static void init(Context context, String id) {
		appId = id;
	}

	public static void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	public static boolean isVideoAvailable() {
		return appId != null && !appId.isEmpty();
	}

	public static boolean displayAdvert() {
		if (!isVideoAvailable()) {
			return false;
		}
		if (eventListener != null) {
			eventListener.onVungleAdStart();
			eventListener.onVungleView(VIDEO_SECONDS, VIDEO_SECONDS);
			eventListener.onVungleAdEnd();
		}
		return true;
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}
}
