/*
 * Makes the plug-in's more-apps view visible on the thread that runs this task.
 */
package com.gardetec.ad;

import android.view.View;

final class ShowMoreAppsRunnable implements Runnable {

	final AdPlugin plugin;

	ShowMoreAppsRunnable(AdPlugin p) {
		plugin = p;
	}

	@Override
	public final void run() {
		plugin.moreAppsView.setVisibility(View.VISIBLE);
	}
}
