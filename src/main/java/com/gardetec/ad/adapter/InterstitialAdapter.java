package com.gardetec.ad.adapter;

/**
 * 功能：插屏广告的 Adapter
 */
public interface InterstitialAdapter {
	/*** 检查是否有广告可以使用 ****/
	boolean isReady();

	/*** 加载新的广告 ****/
	boolean load();

	/*** 显示广告 ****/
	boolean show();
}
