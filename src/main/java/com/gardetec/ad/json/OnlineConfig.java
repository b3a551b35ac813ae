package com.gardetec.ad.json;

import com.gardetec.ad.json.op.OpData;

/** The back end's config; Gson maps the JSON keys onto the field names. */
public class OnlineConfig {
	/**
	 * Any key missing from the JSON leaves its field null.
	 */
	public AdInfo[] ads;
	public Switches switches;
	public Weight weights;
	public OpData op;
}
