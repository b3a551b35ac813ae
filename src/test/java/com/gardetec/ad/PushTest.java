package com.gardetec.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.gardetec.ad.adapter.op.OpInterstitialStore;
import com.gardetec.ad.json.op.OpPush;
import com.gardetec.ad.push.PushItem;
import com.gardetec.candyslice.CandySlice;
import com.gardetec.candyslice.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.AdBackend;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * One day in milliseconds, 86,400,000, used for alarm times and the latest.open stamps.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	final ShadowNotificationManager shownNotifications = shadowOf(notifications);
	AdBackend backend;

	@Before
	public void start() throws Exception {
		backend = AdBackend.start();
	}

	@After
	public void stop() {
		backend.stop();
	}

	/**
	 * Returns the first scheduled alarm whose pending intent carries the action, or null when none
	 * does.
	 */
	ScheduledAlarm alarm(String action) {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
	}

	/**
	 * Robolectric registers the manifest's receivers by their actions alone, so a broadcast with
	 * data goes to the receiver that the package manager resolves from the manifest.
	 */
	void deliver(Intent intent) throws Exception {
		// get(0) throws when no receiver matches, so a wrong intent fails here; onReceive then
		// runs on the test thread.
		ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
		((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
	}

	static Intent tap(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void localPushWaitsForDaysWithoutTheGameThenShows() throws Exception {
		// Taken before the launch, so the expected alarm time of about now plus two days stays
		// within the 60-second tolerance.
		long now = System.currentTimeMillis();
		Harness.launch(false);
		PushItem item = new Gson().fromJson(prefs.getString("com.cosplay.PUSH_ACTION", null), PushItem.class);
		assertEquals(CandySlice.class.getName(), item.activity);
		assertEquals(2, prefs.getInt("push.interval", 0));
		ScheduledAlarm alarm = alarm("com.cosplay.PUSH_ACTION");
		assertEquals(now + 2 * DAY, alarm.triggerAtTime, 60000);

		// opened a day ago: scheduled again for the day left
		prefs.edit().putLong("latest.open", now - DAY - 1000).commit();
		// Firing one day and one second after the last open shows nothing, and the alarm moves to
		// about now plus one day, which is the two-day interval less one day.
		alarms.fireAlarm(alarm);
		Harness.idle();
		assertEquals(0, shownNotifications.size());
		assertEquals(now + DAY, alarm("com.cosplay.PUSH_ACTION").triggerAtTime, 60000);

		// Three days without the game is past the two-day interval, so the next firing shows
		// notification 0.
		prefs.edit().putLong("latest.open", now - 3 * DAY).commit();
		alarms.fireAlarm(alarm("com.cosplay.PUSH_ACTION"));
		Harness.idle();
		Notification shown = shownNotifications.getNotification(0);
		assertEquals("Candy Slice", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come to slice the candy,so cool!", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
		assertEquals(CandySlice.class.getName(), tap(shown).getComponent().getClassName());

		// Resuming the game clears notification 0, and doPush with the stored item shows it again
		// without an alarm.
		Harness.plugin().onResume();
		assertNull(shownNotifications.getNotification(0));
		Harness.plugin().doPush(item);
		assertNotNull(shownNotifications.getNotification(0));
	}

	@Test
	public void opPushRepeatsAndShowsInsideItsTimeOnly() throws Exception {
		Harness.launch(true);
		ScheduledAlarm alarm = alarm("com.cosplay.OP_PUSH_ACTION");
		// The operator push repeats every 3600 × 1000 ms, one hour.
		assertEquals(3600 * 1000L, alarm.interval);
		alarms.fireAlarm(alarm);
		Harness.idle();
		Notification shown = shownNotifications.getNotification(1);
		assertEquals("Fruit Pop", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("market://details?id=org.example.fruitpop", tap(shown).getDataString());

		// Cleared first so the size check below counts only what the second broadcast shows.
		notifications.cancelAll();
		OpPush over = new Gson().fromJson(prefs.getString("com.cosplay.OP_PUSH_ACTION", null), OpPush.class);
		// An end time in the past puts the push outside its window, and the stored JSON is
		// rewritten with it before the broadcast.
		over.end = "01/01/2021 00:00";
		prefs.edit().putString("com.cosplay.OP_PUSH_ACTION", new Gson().toJson(over)).commit();
		app.sendBroadcast(new Intent("com.cosplay.OP_PUSH_ACTION"));
		Harness.idle();
		assertEquals(0, shownNotifications.size());
	}

	@Test
	public void installSoonAfterAClickIsReported() throws Exception {
		Harness.launch(true);
		long now = System.currentTimeMillis();
		// Click times per package: five minutes ago for one app and thirty-one minutes ago for the
		// other, while the third package has none.
		app.getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE).edit()
				.putLong("org.example.fruitpop", now - 5 * 60000)
				.putLong("org.example.jellyjump", now - 31 * 60000).commit();
		// Each added package goes through deliver because its intent carries package: data.
		for (String pkg : new String[] { "org.example.jellyjump", "org.example.unclicked", "org.example.fruitpop" }) {
			deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		}
		Harness.await(new Callable<Boolean>() {
			public Boolean call() {
				return !backend.reports.isEmpty();
			}
		});
		// Waits a little longer after the first report so that a second report would also arrive
		// before the check.
		Thread.sleep(200);
		// Only the install five minutes after a click is reported, while the 31-minute click and
		// the unclicked package give nothing.
		assertEquals("[channel=2&event=install&pkg=org.example.fruitpop&app=com.gardetec.candyslice]",
				backend.reports.toString());
		// both apps are installed now, so no op app is left to offer
		assertNull(OpInterstitialStore.getInstance().nextApp());
	}

	@Test
	public void connectedNetworkFetchesTheConfig() throws Exception {
		// With no connectivity the receiver stores no config, even after the fetch threads finish.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		Harness.idle();
		Harness.fetched();
		assertNull(prefs.getString("online.config", null));

		// A connected Wi-Fi network makes the receiver fetch, and the stored config then holds an
		// "ads" key.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
		Harness.idle();
		Harness.fetched();
		assertTrue(prefs.getString("online.config", "").contains("\"ads\""));
	}
}
