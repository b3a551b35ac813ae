package com.gardetec.ad.json;

/** One ad network: its name and the ids it needs. */
public class AdInfo {
	public String ad;
	/**
	 * What id1 and id2 hold depends on the network; see AdUtils.init.
	 */
	public String id1;
	public String id2;
}
