package com.gardetec.ad.push;

/**
 * A local push; stored as JSON, and a tap on it opens the named activity.
 */
public class PushItem {
	public int icon;
	public String title;
	public String text;
	public String id;
	/**
	 * Fully qualified class name, resolved by Intent.setClassName within the app's own package.
	 */
	public String activity;

	public PushItem(int icon, String title, String text, String id, String activityClassName) {
		this.icon = icon;
		this.title = title;
		this.text = text;
		this.id = id;
		this.activity = activityClassName;
	}
}
