/*
 * Posts the op push only while the current time lies strictly after start and strictly before end;
 * a date that fails to parse is logged and nothing is posted. A tap views the push package's store
 * page for the current channel.
 */
package com.gardetec.ad.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.gardetec.ad.json.op.OpPush;
import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.DateUtils;
import com.gardetec.ad.util.MarketUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Shows the op push between its start and end; a tap opens the store page of its package.
 */
public final class OpPushNotifier {
	private static final String TAG = "OpPushNotifier";
	/**
	 * Also the PendingIntent request code, and distinct from the id 0 that PushScheduler.show
	 * uses, so the two notifications do not replace each other.
	 */
	public static final int NOTIFICATION_ID = 1;

	public static void show(Context context, OpPush push) {
		try {
			Calendar now = Calendar.getInstance();
			if (!now.after(DateUtils.parse(push.start, "MM/dd/yyyy HH:mm"))
					|| !now.before(DateUtils.parse(push.end, "MM/dd/yyyy HH:mm"))) {
				AdLogger.debug(TAG, "op push is out of its time");
				return;
			}
		} catch (ParseException e) {
			AdLogger.error(TAG, e.getMessage());
			return;
		}
		Intent view = new Intent(Intent.ACTION_VIEW, MarketUtils.storeUri(push.pkg, AdUtils.getChannel()));
		PushScheduler.notify(context, NOTIFICATION_ID, context.getApplicationInfo().icon, push.title,
				push.text, PendingIntent.getActivity(context, NOTIFICATION_ID, view, 0));
	}
}
