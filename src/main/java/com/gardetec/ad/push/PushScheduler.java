/*
 * Keeps the pending push in the default preferences so the receiver can rebuild it after the alarm
 * fires. show, like OpPushNotifier, posts through notify, which builds an auto-cancelling
 * notification with the given tap action.
 */
package com.gardetec.ad.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.gardetec.ad.AdPluginReceiver;

/**
 * Schedules the local push: the item and its interval in days are stored, and an alarm that many
 * days ahead broadcasts PUSH_ACTION to AdPluginReceiver.
 */
public final class PushScheduler {
	public static final String ACTION = "com.cosplay.PUSH_ACTION";
	/**
	 * Milliseconds in a day. Because it is a long, days * DAY is computed in long: 30 days gives
	 * 2,592,000,000, past the int limit.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	public static void schedule(Context context, PushItem item, int days) {
		// The item is stored under the ACTION string itself as its key, so the code that reads it
		// back must use that same key.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(ACTION, new Gson().toJson(item))
				.putInt("push.interval", days).commit();
		Intent intent = new Intent(context, AdPluginReceiver.class).setAction(ACTION);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The intent, request code 0 and flags are the same on every call, so the PendingIntent
		// matches and a new schedule replaces the pending alarm instead of adding one.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + days * DAY,
				PendingIntent.getBroadcast(context, 0, intent, 0));
	}

	/** Notification id 0, whose tap opens the item's activity. */
	public static void show(Context context, PushItem item) {
		Intent open = new Intent().setClassName(context, item.activity);
		notify(context, 0, item.icon, item.title, item.text, PendingIntent.getActivity(context, 0, open, 0));
	}

	static void notify(Context context, int id, int icon, String title, String text, PendingIntent tap) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(tap)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}
}
