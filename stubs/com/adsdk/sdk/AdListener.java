package com.adsdk.sdk;

/** Stand-in for MobFox's SDK: the callbacks of a banner or an interstitial. */
public interface AdListener {
	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean succeeded);

	void noAdFound();
}
