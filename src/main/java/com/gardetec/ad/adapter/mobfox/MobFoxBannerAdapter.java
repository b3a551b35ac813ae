/*
 * Wraps a MobFox banner AdView in the same lifecycle as the AdMob banner adapter: nothing is built
 * until show() runs while ads are enabled, then createAdView sizes the view, overlays it in a
 * full-window RelativeLayout at bottom centre or at the rules from setLayoutRules, and attaches a
 * logging listener. load() asks the existing view for its next ad, so createAdView must have run
 * first.
 */
package com.gardetec.ad.adapter.mobfox;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.banner.AdView;
import com.gardetec.ad.adapter.BannerAdapter;
import com.gardetec.ad.util.AdUtils;

/**
 * 功能：MobFox的Banner Adapter
 */
public final class MobFoxBannerAdapter extends BannerAdapter {
	/**
	 * Public typed handle to the same object stored in the base-class view.
	 */
	public AdView bannerView = null;
	private AdListener listener = null;
	private final static String TAG = "MobFoxBannerAdapter";

	public MobFoxBannerAdapter(Activity activity, boolean isFullScreen,
			String adUnitId) {
		super(activity, isFullScreen, adUnitId);
		listener = new MobFoxBannerListener(this);
	}

	/*** 以下是Banner Adapter 需要重写的接口函数 ****/
	/*** 设置 Layout 的布局 ****/
	@Override
	public final void setLayoutRules(int verb, int subject) {
		// Replaces any earlier params; applied at once if the view exists, otherwise picked up by
		// createAdView.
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
		bannerView.loadNextAd();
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
		// The view is built with the SDK's request endpoint and adUnitId as the publisher key.
		bannerView = new AdView(activity,
				"http://my.mobfox.com/request.php",
				adUnitId,
				true,
				true);
		// Requests a 320 by 50 ad space, the standard phone banner size, with strict size matching
		// switched off.
		bannerView.setAdspaceWidth(320);
		bannerView.setAdspaceHeight(50);
		bannerView.setAdspaceStrict(false);
		view = bannerView;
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
		// Params from an earlier setLayoutRules call take priority over the bottom-centre default.
		view.setLayoutParams(layoutParams != null ? layoutParams : params1);
		layout.addView(view);
		// The full-window wrapper overlays existing content instead of reflowing it.
		activity.addContentView(layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		bannerView.setAdListener(listener);
	}

	/*** 释放广告View ****/
	@Override
	public final void destroy() {
	}

	/*** 设置Banner广告可见 ****/
	@Override
	public final void show() {
		// With ads disabled nothing is created, so view can stay null, which is why hide() checks
		// for it.
		if (AdUtils.isAdEnabled()) {
			if (view == null) {
				createAdView();
			} else if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/*** 设置Banner广告不可见 ****/
	@Override
	public final void hide() {
		if (view != null && View.GONE != view.getVisibility()) {
			view.setVisibility(View.GONE);
		}
	}
}
