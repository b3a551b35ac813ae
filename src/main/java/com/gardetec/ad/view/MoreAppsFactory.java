/*
 * Builds a centred vertical list on a translucent black background: the title, one button per app
 * that opens that app's store page for the current channel, and a Close button. Close only sets
 * the list to GONE; the list stays attached, so setting it visible again shows it again.
 */
package com.gardetec.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetec.ad.json.op.More;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.MarketUtils;

/**
 * The more-apps view: the offered apps, each opening its store page, and a close button that
 * hides the view.
 */
public final class MoreAppsFactory {

	public static View create(More more, final Activity activity) {
		final LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setGravity(Gravity.CENTER);
		// Black with alpha 0xCC, about 80% opaque, so the screen behind stays faintly visible.
		list.setBackgroundColor(0xCC000000);
		TextView title = new TextView(activity);
		title.setText(more.title);
		title.setTextColor(Color.WHITE);
		list.addView(title);
		// An empty apps array leaves only the title and the Close button.
		for (final More.App app : more.apps) {
			Button button = new Button(activity);
			button.setText(app.title);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MarketUtils.rate(activity, app.pkg, AdUtils.getChannel(), null);
				}
			});
			list.addView(button);
		}
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.setVisibility(View.GONE);
			}
		});
		list.addView(close);
		return list;
	}
}
