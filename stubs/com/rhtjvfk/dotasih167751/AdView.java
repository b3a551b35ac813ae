package com.rhtjvfk.dotasih167751;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

/**
 * Stand-in for Airpush's banner view: an empty frame that loads once a listener is set, and fails
 * with an error when the manifest lacks the APIKEY meta-data.
 */
public class AdView extends FrameLayout {
	static final String APIKEY = "com.rhtjvfk.dotasih167751.APIKEY";

	public AdView(Activity activity, String placement, String type, boolean testMode,
			boolean canShowMR, String animation) {
		super(activity);
	}

	public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
		String key = null;
		try {
			ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(
					getContext().getPackageName(), PackageManager.GET_META_DATA);
			key = ai.metaData == null ? null : ai.metaData.getString(APIKEY);
		} catch (PackageManager.NameNotFoundException e) {
			// reported below as a missing key
		}
		if (key == null) {
			listener.onErrorListener(APIKEY + " missing");
			return;
		}
		listener.onAdLoadingListener();
		listener.onAdLoadedListener();
	}
}
