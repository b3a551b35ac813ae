/*
 * Builds its whole screen in code from two intent extras, a file path for the image and a package
 * name. One click handler serves both views and ends the activity either way. Only a click on the
 * image records the time and opens the store page first.
 */
package com.gardetec.ad.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.MarketUtils;

/**
 * Shows an op image full screen with a close button. A tap on the image stores the click time
 * under the package in "interstitial_clik", for the install report, and opens its store page.
 */
public class PluginActivity extends Activity implements View.OnClickListener {
	public static final String EXTRA_IMAGE = "image";
	public static final String EXTRA_PACKAGE = "pkg";
	public static final String PREFS_CLICK = "interstitial_clik";
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// decodeFile returns null for a file it cannot decode, which leaves the image view empty.
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE)));
		image.setOnClickListener(this);
		root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(this);
		// The button is added after the image, so in the FrameLayout it is drawn on top of the
		// full-size image.
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// Compared by identity with the field, so the close button skips the store step and only
		// finishes.
		if (v == image) {
			String pkg = getIntent().getStringExtra(EXTRA_PACKAGE);
			// commit writes before returning, and the time is keyed by package, so a later click
			// on the same package overwrites the earlier time.
			getSharedPreferences(PREFS_CLICK, MODE_PRIVATE).edit()
					.putLong(pkg, System.currentTimeMillis()).commit();
			MarketUtils.rate(this, pkg, AdUtils.getChannel(), null);
		}
		finish();
	}
}
