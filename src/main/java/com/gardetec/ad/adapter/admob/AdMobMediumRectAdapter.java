/*
 * Wraps an AdMob AdView of MEDIUM_RECTANGLE size behind the InterstitialAdapter interface. Unlike
 * the interstitial adapter, the constructor both builds the view and starts its first fetch, and
 * load() fetches again into the same view. The view is not attached to any layout in this class.
 */
package com.gardetec.ad.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardetec.ad.adapter.InterstitialAdapter;

/**
 * 功能：AdMob的Medium Rectangle Adapter
 */
public final class AdMobMediumRectAdapter implements InterstitialAdapter {

	public AdView adView = null;
	public AdRequest adRequest = new AdRequest.Builder().build();

	Activity activity = null;
	String adUnitId;

	/**
	 * The field initialiser runs before the constructor body, so the listener already exists when
	 * setAdListener is called.
	 */
	private AdListener listener = new AdMobMediumRectListener(this);

	private static final String TAG = "AdMobMRectAdapter";

	public AdMobMediumRectAdapter(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;

		adView = new AdView(this.activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(this.adUnitId);
		adView.setAdListener(listener);
		// An ad is requested as soon as the adapter is constructed.
		adView.loadAd(adRequest);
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

	/*** 显示广告 ****/
	@Override
	public final boolean show() {
		return false;
	}
}
