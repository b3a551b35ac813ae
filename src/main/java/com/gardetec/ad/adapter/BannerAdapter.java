/*
 * Base for banner networks. A subclass builds its view in createAdView and places it through
 * layoutParams and setLayoutRules. After that, load, show, hide and destroy drive it; isFullscreen
 * reports the mode, because the constructor does not keep it.
 */
package com.gardetec.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 功能：Banner 广告的 Adapter; view stays null until createAdView.
 */
public abstract class BannerAdapter {
	protected final Activity activity;
	protected final String adUnitId;
	protected View view;
	protected RelativeLayout.LayoutParams layoutParams;

	public BannerAdapter(Activity activity, boolean isFullScreen, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public abstract void setLayoutRules(int verb, int subject);

	public abstract boolean isReady();

	public abstract boolean load();

	public abstract boolean isFullscreen();

	public abstract void createAdView();

	public abstract void destroy();

	public abstract void show();

	public abstract void hide();
}
