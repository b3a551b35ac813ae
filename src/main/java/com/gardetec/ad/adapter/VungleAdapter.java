/*
 * Adapts the static Vungle SDK as an interstitial adapter. The constructor initialises it and
 * registers this object for its events. show plays a video only when one is available. Each view
 * report goes to the listener set by setVideoPlayListener, if one is set; start and end are only
 * logged.
 */
package com.gardetec.ad.adapter;

import android.app.Activity;

import com.gardetec.ad.AdPlugin;
import com.gardetec.ad.util.AdLogger;
import com.vungle.sdk.VunglePub;

/**
 * 功能：Vungle的视频 Adapter; the video's progress reaches the VideoPlayListener.
 */
public final class VungleAdapter implements InterstitialAdapter, VunglePub.EventListener {
	private static final String TAG = "VungleAdapter";
	AdPlugin.VideoPlayListener videoPlayListener;

	public VungleAdapter(Activity activity, String appId) {
		VunglePub.init(activity, appId);
		VunglePub.setEventListener(this);
	}

	public void setVideoPlayListener(AdPlugin.VideoPlayListener listener) {
		videoPlayListener = listener;
	}

	@Override
	public boolean isReady() {
		return VunglePub.isVideoAvailable();
	}

	@Override
	public boolean load() {
		// Vungle caches its videos by itself.
		return false;
	}

	@Override
	public boolean show() {
		return showVideo();
	}

	/** False when no video is ready. */
	public boolean showVideo() {
		// Short-circuits, so displayAdvert is never called when isVideoAvailable is false.
		return isReady() && VunglePub.displayAdvert();
	}

	@Override
	public void onVungleAdStart() {
		AdLogger.debug(TAG, "video start");
	}

	@Override
	public void onVungleAdEnd() {
		AdLogger.debug(TAG, "video end");
	}

	@Override
	public void onVungleView(double watchedSeconds, double videoLengthSeconds) {
		if (videoPlayListener != null) {
			// Passes the video length first and the watched seconds second, the reverse of the
			// order received here.
			videoPlayListener.onPlay(videoLengthSeconds, watchedSeconds);
		}
	}
}
