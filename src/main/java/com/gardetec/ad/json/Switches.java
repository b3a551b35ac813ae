package com.gardetec.ad.json;

/** Each switch is on when not 0. */
public class Switches {
	public int ad_on;
	public int interstitial_on;
	public int splash_on;
	public int push_on;
	/**
	 * content_type and show_rule are read as numbers; AdUtils returns 0 without switches.
	 */
	public int content_type;
	public int show_rule;
}
