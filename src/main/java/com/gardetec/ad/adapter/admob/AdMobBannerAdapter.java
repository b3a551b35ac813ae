/*
 * Wraps an AdMob AdView as a banner adapter. The constructor only stores settings and a listener,
 * and the view is built lazily on a show() call made while ads are enabled. createAdView places
 * the AdView inside a full-window RelativeLayout laid over the activity's content, at bottom
 * centre unless setLayoutRules left layoutParams set. load() calls adView directly, so
 * createAdView must have run first, and hide()/show() then only toggle visibility of that same
 * view.
 */
package com.gardetec.ad.adapter.admob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardetec.ad.adapter.BannerAdapter;
import com.gardetec.ad.util.AdUtils;

/**
 * 功能：AdMob的Banner Adapter
 */
public final class AdMobBannerAdapter extends BannerAdapter {
	private static final String TAG = "AdMobBannerAdapter";
	private AdView adView = null;
	private AdListener listener = null;
	/**
	 * One request is built once and shared by every instance of this class, and each load sends it
	 * unchanged.
	 */
	private static AdRequest adRequest = new AdRequest.Builder().build();
	/**
	 * Fixed at construction, this picks SMART_BANNER over the fixed BANNER size when createAdView
	 * builds the view.
	 */
	boolean smartBanner;

	public AdMobBannerAdapter(Activity activity, boolean isFullScreen,
			boolean smartBanner, String adUnitId) {
		super(activity, isFullScreen, adUnitId);
		listener = new AdMobBannerListener(this);
		this.smartBanner = smartBanner;
	}

	/*** 以下是Banner Adapter 需要重写的接口函数 ****/
	/*** 设置 Layout 的布局 ****/
	@Override
	public final void setLayoutRules(int verb, int subject) {
		// Each call replaces the earlier params, so only the two rules of the latest call apply;
		// if the view does not exist yet they are kept for createAdView.
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(verb);
		layoutParams.addRule(subject);
		if (view != null) {
			view.setLayoutParams(layoutParams);
		}
	}

	/*** 检查是否有广告可以使用 ****/
	@Override
	public final boolean isReady() {
		return true;
	}

	/*** 加载新的广告 ****/
	@Override
	public final boolean load() {
		adView.loadAd(adRequest);
		return false;
	}

	/*** 设置 Banner 广告是不是100%铺满整个屏幕宽 ****/
	@Override
	public final boolean isFullscreen() {
		return false;
	}

	/*** 创建广告View ****/
	@Override
	public final void createAdView() {
		adView = new AdView(activity);
		adView.setAdSize(smartBanner ? AdSize.SMART_BANNER : AdSize.BANNER);
		adView.setAdUnitId(adUnitId);

		// view is the base-class handle that show, hide and setLayoutRules work on, while adView
		// keeps the typed reference for loading and destroy.
		view = adView;

		view.setFocusable(false);
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		// 默认Banner的布局是在屏幕底部
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Rules set before creation take priority over the bottom-centre default.
		view.setLayoutParams(layoutParams != null ? layoutParams : params1);
		layout.addView(view);
		// The wrapper fills the window and is added on top of the existing content, so the banner
		// overlays it rather than resizing it.
		activity.addContentView(layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		adView.setAdListener(listener);
	}

	/*** 释放广告View ****/
	@Override
	public final void destroy() {
		if (null != adView) {
			adView.destroy();
		}
	}

	/*** 设置Banner广告可见 ****/
	@Override
	public final void show() {
		// With ads disabled neither creation nor showing happens, so view may stay null.
		if (AdUtils.isAdEnabled()) {
			if (view == null) {
				// The first show only creates the view, which starts visible by default; it does
				// not request an ad.
				createAdView();
			} else if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/*** 设置Banner广告不可见 ****/
	@Override
	public final void hide() {
		// GONE removes the banner from layout as well as from the screen.
		if (view != null && View.GONE != view.getVisibility()) {
			view.setVisibility(View.GONE);
		}
	}
}
