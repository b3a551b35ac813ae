package com.gardetec.ad.json;

public class Weight {
	/**
	 * Only interstitial weights are carried here.
	 */
	public Interstitial interstitial;

	/** op against ad, then the weight of each ad network. */
	public static class Interstitial {
		public int op;
		public int ad;
		public AdsWeight[] ads;
	}

	public static class AdsWeight {
		public String id;
		public int weight;
	}
}
