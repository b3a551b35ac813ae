package com.gardetec.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GameJavaHelper;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.candyslice.CandySlice;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as the device does, and waits for the plug-in's background work. */
public final class Harness {

	/** Launches the game; cached: once first to cache the back end's config, then again. */
	public static ActivityController<CandySlice> launch(boolean cached) throws Exception {
		// setup() takes the activity through create, start and resume, so the plug-in's startup
		// work has begun.
		ActivityController<CandySlice> controller = Robolectric.buildActivity(CandySlice.class).setup();
		if (!cached) {
			return controller;
		}
		fetched();
		// The first activity is fully destroyed so that the second setup() runs on a fresh
		// activity, as a restart on the device would.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(CandySlice.class).setup();
		fetched();
		return controller;
	}

	/** Waits for the config fetches under way. */
	public static void fetched() throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// A fetch is over once no live thread carries the AdUtils.FETCH_THREAD name.
				for (Thread thread : Thread.getAllStackTraces().keySet()) {
					if (thread.getName().equals(AdUtils.FETCH_THREAD)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	public static AdPlugin plugin() {
		return GameJavaHelper.sAdPlugin.sAdPlugin;
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		// Polls up to 100 times, 50 ms apart (about 5 s), and idles the main looper each time so
		// posted results run.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Checked once more so that a condition met on the last pass still counts.
		if (!condition.call()) {
			throw new AssertionError("timed out");
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view under root of the type, with the text when one is given. */
	public static <T extends View> T find(View root, Class<T> type, String text) {
		// When text is given, a view that matches the type must be a TextView, or the cast throws.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// Depth-first, so the parent is checked before its children and earlier children
				// before later ones.
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
