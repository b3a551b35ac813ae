package com.google.ads.mediation.customevent;

import android.view.View;

/** Stand-in for the older AdMob mediation API: how a custom event answers mediation. */
public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onClick();

	void onDismissScreen();
}
