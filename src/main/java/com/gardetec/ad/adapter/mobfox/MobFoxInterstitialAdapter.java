/*
 * Adapts a MobFox AdManager to InterstitialAdapter. The constructor builds the manager with a
 * listener but fetches nothing, so load() must run and isReady() must report true before show().
 * The paired listener requests a new ad through adManager whenever one is closed.
 */
package com.gardetec.ad.adapter.mobfox;

import android.app.Activity;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.gardetec.ad.adapter.InterstitialAdapter;

public final class MobFoxInterstitialAdapter implements InterstitialAdapter {

	AdManager adManager = null;
	Activity activity;
	String publisherId;
	private AdListener listener = null;
	private static final String TAG = "MobFoxInterstitialAdapter";

	public MobFoxInterstitialAdapter(Activity activity, String publisherId) {
		listener = new MobFoxInterstitialListener(this);
		this.activity = activity;
		this.publisherId = publisherId;

		// publisherId is sent with every request made by this manager.
		adManager = new AdManager(this.activity,
				"http://my.mobfox.com/request.php",
				publisherId, true);
		adManager.setListener(listener);
	}

	/*** 检查是否有广告可以使用 ****/
	@Override
	public final boolean isReady() {
		return null == adManager ? false : adManager.isAdLoaded();
	}

	/*** 加载新的广告 ****/
	@Override
	public final boolean load() {
		adManager.requestAd();
		return false;
	}

	/*** 显示广告 ****/
	@Override
	public final boolean show() {
		adManager.showAd();
		return false;
	}

}
