package com.adsdk.sdk;

/** Stand-in for MobFox's SDK: one ad served for a publisher id. */
public final class Ad {
	public final String publisherId;

	Ad(String publisherId) {
		this.publisherId = publisherId;
	}

	@Override
	public String toString() {
		return "Ad[" + publisherId + "]";
	}
}
