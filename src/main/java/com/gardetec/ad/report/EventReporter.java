/*
 * Reports one event without blocking the caller. Each call URL-encodes the event, pkg and app into
 * a query, then fetches it on a thread of its own and logs any failure.
 */
package com.gardetec.ad.report;

import android.net.Uri;

import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;

import java.io.IOException;

/**
 * Sends an event to the back end's /report in the background.
 */
public class EventReporter {
	private static final String TAG = "EventReporter";

	public void report(int channel, String event, String pkg, String appPkg) {
		final String path = "/report?channel=" + channel + "&event=" + Uri.encode(event)
				+ "&pkg=" + Uri.encode(pkg) + "&app=" + Uri.encode(appPkg);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					AdUtils.httpGet(path);
				} catch (IOException e) {
					AdLogger.error(TAG, e.getMessage());
				}
			}
		}).start();
	}
}
