/*
 * Adapts an AdMob InterstitialAd to the InterstitialAdapter contract. The constructor creates the
 * ad and attaches a listener but fetches nothing, so callers call load() and wait for isReady() to
 * turn true before show(). The paired listener reads interstitialAd and adRequest directly to
 * fetch the next ad once one is closed.
 */
package com.gardetec.ad.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gardetec.ad.adapter.InterstitialAdapter;

public final class AdMobInterstitialAdapter implements InterstitialAdapter {

	InterstitialAd interstitialAd = null;
	/**
	 * Visible to the package so the listener can reuse the same request for reloads.
	 */
	public AdRequest adRequest = new AdRequest.Builder().build();
	Activity activity;
	String adUnitId;
	private AdListener listener = null;
	private static final String TAG = "AdMobInterstitialAdapter";

	public AdMobInterstitialAdapter(Activity activity, String  adUnitId) {
		listener = new AdMobInterstitialListener(this);
		this.activity = activity;
		this.adUnitId = adUnitId;

		// Created eagerly, so interstitialAd is non-null once construction finishes.
		interstitialAd = new InterstitialAd(this.activity);
		interstitialAd.setAdUnitId(this.adUnitId);
		interstitialAd.setAdListener(listener);
	}

	/*** 检查是否有广告可以使用 ****/
	@Override
	public final boolean isReady() {
		// Reads the SDK's loaded flag, which stays false while a fetch is still pending.
		return null == interstitialAd ? false : interstitialAd.isLoaded();
	}

	/*** 加载新的广告 ****/
	@Override
	public final boolean load() {
		interstitialAd.loadAd(adRequest);
		return false;
	}

	/*** 显示广告 ****/
	@Override
	public final boolean show() {
		interstitialAd.show();
		return false;
	}

}
