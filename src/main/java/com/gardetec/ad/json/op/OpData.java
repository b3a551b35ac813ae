package com.gardetec.ad.json.op;

/** The operation's own content: a push, more apps and interstitials. */
public class OpData {
	public OpPush push;
	public More more;
	/**
	 * Its contents fill OpInterstitialStore in AdConfig.onOpReady.
	 */
	public Interstitial interstitial;
}
