package com.google.ads;

/** Stand-in for the older AdMob mediation API: the banner size handed to a custom event. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
