/*
 * Runs as one JUnit test so that it gets Robolectric's simulated device. The first launch serves
 * only to get the config cached: it polls the online.config preference up to 100 times, 100 ms
 * apart, about ten seconds, then destroys that activity and launches a fresh one. Each call from
 * the game property is then made, followed by a 300 ms sleep and a main-looper idle, and report
 * prints what changed. report keeps a static cursor into the log, so each print shows only new
 * lines.
 */
package com.gardetec.ad;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.GameJavaHelper;
import com.gardetec.candyslice.CandySlice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AdBackend;

/**
 * Starts the program as a device would: the stand-in back end, two Google accounts, the game's
 * activity; then makes the native side's calls given in -Dgame (ad:ID or play:ID[:VALUE], comma
 * separated) and prints what the app did after each. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		AdBackend backend = AdBackend.start();
		// The finally stops the back end even when a call throws, for example on a bad number in
		// the property.
		try {
			ShadowLog.setLoggable("AdPlugin", Log.DEBUG);
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(AccountManager.get(app)).addAccount(new Account("first.player@gmail.com", "com.google"));
			shadowOf(AccountManager.get(app)).addAccount(new Account("second.player@gmail.com", "com.google"));
			ActivityController<CandySlice> controller = Robolectric.buildActivity(CandySlice.class).setup();
			// Gives up after 100 tries and carries on even if nothing was cached.
			for (int i = 0; i < 100 && PreferenceManager.getDefaultSharedPreferences(app)
					.getString("online.config", null) == null; i++) {
				Thread.sleep(100);
			}
			System.out.println("config cached; starting the game again");
			controller.pause().stop().destroy();
			controller = Robolectric.buildActivity(CandySlice.class).setup();
			CandySlice activity = controller.get();
			report(activity);
			// An empty property splits into one empty entry, which is skipped below.
			for (String call : System.getProperty("game", "").split(",")) {
				String[] p = call.trim().split(":");
				// Entries without a colon are skipped; "play:20:150" gives id 20 and value 150,
				// and "play:10" gives value 0.
				if (p.length < 2) {
					continue;
				}
				System.out.println("> " + call.trim());
				// Any prefix other than ad is taken as play.
				if (p[0].equals("ad")) {
					GameJavaHelper.onAdEvent(Integer.parseInt(p[1]));
				} else {
					GameJavaHelper.onPlayEvent(Integer.parseInt(p[1]), "", p.length > 2 ? Integer.parseInt(p[2]) : 0);
				}
				// The sleep gives other threads time, and the idle then runs the main-thread work
				// they queued meanwhile.
				Thread.sleep(300);
				shadowOf(Looper.getMainLooper()).idle();
				report(activity);
			}
		} finally {
			backend.stop();
		}
	}

	/**
	 * Never reset, so each report prints only the log lines added since the previous one.
	 */
	static int logged = 0;

	static void report(Activity activity) {
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logged < logs.size(); logged++) {
			// Framework tags that only add noise are skipped.
			if (!logs.get(logged).tag.matches("LifecycleMonitor|OverlayConfig|WindowOnBackDispatcher"))
				System.out.println("  log " + logs.get(logged).tag + ": " + logs.get(logged).msg);
		}
		// Drains every started intent; an account chooser is answered at once with the first
		// Google account, which is how play events reach a signed-in state.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			System.out.println("  started " + intent.toUri(0));
			if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity")) {
				Account first = AccountManager.get(activity).getAccountsByType("com.google")[0];
				System.out.println("  choosing " + first.name);
				shadowOf(activity).receiveResult(intent, Activity.RESULT_OK,
						new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, first.name));
			}
		}
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every posted notification is printed on each report, not only new ones.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			System.out.println("  notification " + n.extras.get(Notification.EXTRA_TITLE) + ": "
					+ n.extras.get(Notification.EXTRA_TEXT));
		}
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is checked, and only while it is showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		AdPlugin plugin = GameJavaHelper.sAdPlugin.sAdPlugin;
		System.out.println("  banner " + (plugin.bannerView.getVisibility() == View.VISIBLE ? "visible" : "gone"));
	}
}
