package com.gardetec.ad.json.op;

/** start and end as "MM/dd/yyyy HH:mm", interval in seconds. */
public class OpPush {
	public String start;
	public String end;
	/**
	 * Seconds here, while PushScheduler.schedule counts in days.
	 */
	public int interval;
	public String title;
	public String text;
	public String pkg;
}
