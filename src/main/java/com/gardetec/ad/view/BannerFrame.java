/*
 * Builds the bottom bar: a LinearLayout holding the ad view and, when moreApps is set, a More
 * button that calls the plug-in's showMoreApps. The bar sits inside a RelativeLayout, pinned to
 * the bottom and centred horizontally.
 */
package com.gardetec.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardetec.ad.AdPlugin;

/**
 * A full-screen frame holding the ad view (may be null) at the bottom, with a "More" button
 * beneath it in portrait and beside it in landscape.
 */
public final class BannerFrame {

	public static View createPortrait(View ad, AdPlugin plugin, boolean moreApps) {
		return create(ad, plugin, moreApps, LinearLayout.VERTICAL);
	}

	public static View createLandscape(View ad, AdPlugin plugin, boolean moreApps) {
		return create(ad, plugin, moreApps, LinearLayout.HORIZONTAL);
	}

	static View create(View ad, final AdPlugin plugin, boolean moreApps, int orientation) {
		Context context = plugin.getMainActivity();
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(orientation);
		bar.setGravity(Gravity.CENTER);
		// A null ad still gives a frame, holding only the More button, or an empty bar when
		// moreApps is false.
		if (ad != null) {
			bar.addView(ad);
		}
		if (moreApps) {
			Button more = new Button(context);
			more.setText("More");
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					plugin.showMoreApps();
				}
			});
			bar.addView(more);
		}
		// WRAP_CONTENT keeps the bar only as large as its children, so the rest of the frame stays
		// empty.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RelativeLayout frame = new RelativeLayout(context);
		frame.addView(bar, params);
		return frame;
	}
}
