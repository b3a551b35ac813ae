package com.gardetec.ad.json.op;

/** The apps that the more-apps view offers. */
public class More {
	public String title;
	/**
	 * Each app gets one button, in array order.
	 */
	public App[] apps;

	public static class App {
		public String pkg;
		public String title;
	}
}
