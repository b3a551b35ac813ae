package com.gardetec.ad.json.op;

/** start and end as "MM/dd/yyyy HH:mm". */
public class Interstitial {
	public String start;
	public String end;
	public Content[] contents;

	/** type 1 is an app; image is the path of its picture on the back end. */
	public static class Content {
		/**
		 * id also names the cached image file, op_ followed by the id.
		 */
		public String id;
		public int type;
		public String pkg;
		public String image;
	}
}
