/*
 * Robolectric tests of the ad plugin that the game activity builds, with AdBackend started before
 * each test and stopped after so a config can be fetched. Tests steer which interstitial is drawn
 * by setting the static state in AdUtils (adapters, weights, switches) directly, and FakeAdapter
 * counts loads and shows. Results are read from views found under the plugin's frames, from
 * started intents and from ShadowLog messages.
 */
package com.gardetec.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.GameJavaHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardetec.ad.adapter.InterstitialAdapter;
import com.gardetec.ad.json.Weight;
import com.gardetec.ad.util.AdConfig;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.view.PluginActivity;
import com.gardetec.candyslice.CandySlice;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AdBackend;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
	Application app = RuntimeEnvironment.getApplication();
	AdBackend backend;

	/** An adapter whose readiness the test sets. */
	static final class FakeAdapter implements InterstitialAdapter {
		/**
		 * Set at construction and never changed by load, so a not-ready fake stays not ready
		 * however often it is loaded.
		 */
		final boolean ready;
		int loads, shows;

		FakeAdapter(boolean ready) {
			this.ready = ready;
		}

		public boolean isReady() {
			return ready;
		}

		public boolean load() {
			loads++;
			// Every load reports false.
			return false;
		}

		public boolean show() {
			shows++;
			// Every show reports success.
			return true;
		}
	}

	@Before
	public void start() throws Exception {
		// Debug messages of the plugin's tag are recorded by default; the manifest test lowers
		// this to INFO.
		ShadowLog.setLoggable("AdPlugin", Log.DEBUG);
		backend = AdBackend.start();
	}

	@After
	public void stop() {
		// Null when a test has already stopped the back end itself.
		if (backend != null) {
			backend.stop();
		}
	}

	static Weight.AdsWeight weight(String id, int weight) {
		Weight.AdsWeight w = new Weight.AdsWeight();
		w.id = id;
		w.weight = weight;
		return w;
	}

	/** Interstitials draw ads only, by these weights. */
	static void adsOnly(Weight.AdsWeight... ads) {
		// With op at 0 and ad at 1 the draws in these tests go to the ad side, and the ads array
		// weighs the networks.
		AdUtils.weights.interstitial.op = 0;
		AdUtils.weights.interstitial.ad = 1;
		AdUtils.weights.interstitial.ads = ads;
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Draws both op contents once, then waits for their images. */
	static void opImagesReady(final AdPlugin plugin) throws Exception {
		plugin.selectOpInterstial();
		plugin.selectOpInterstial();
		// Harness.await polls until both op adapters report ready.
		Harness.await(new Callable<Boolean>() {
			public Boolean call() {
				return AdUtils.adapters.get("op1").isReady() && AdUtils.adapters.get("op2").isReady();
			}
		});
	}

	@Test
	public void firstStartCachesConfigAndNextStartBuildsTheAdViews() throws Exception {
		// The first launch caches the fetched config under online.config; the ad views come from
		// the second launch, which reads that cache.
		Harness.launch(false);
		Harness.fetched();
		assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("online.config", null));
		Harness.launch(false);
		AdPlugin plugin = Harness.plugin();
		// An identity check: the AdView under the banner frame is the very one the AdMob banner
		// holds.
		assertTrue(Harness.find(plugin.bannerView, AdView.class, null) == plugin.admobBanner.adView);
		// Four networks become adapters, both in the map by name and in the list.
		assertEquals(new HashSet<String>(Arrays.asList("admob", "mobfox", "chartboost", "vungle")),
				AdUtils.adapters.keySet());
		assertEquals(4, AdUtils.adapterList.size());
		assertTrue(AdUtils.adapters.get("admob").isReady());
	}

	@Test
	public void withoutConfigAnEmptyBannerFrameIsAttached() throws Exception {
		// With no back end there is no config to fetch or cache.
		backend.stop();
		backend = null;
		Harness.launch(false);
		AdPlugin plugin = Harness.plugin();
		// The frame is still attached but hidden, and holds neither an AdView nor the More button.
		assertNotNull(plugin.bannerView.getParent());
		assertEquals(View.GONE, plugin.bannerView.getVisibility());
		assertNull(Harness.find(plugin.bannerView, AdView.class, null));
		assertNull(Harness.find(plugin.bannerView, Button.class, null));
	}

	@Test
	public void bannerEventsShowAndHideTheFrameAndMoreOpensTheAppList() throws Exception {
		Harness.launch(true);
		AdPlugin plugin = Harness.plugin();
		// Ad events 12 and 13 and control events 2 and 3 show and hide the same frame.
		GameJavaHelper.onAdEvent(12);
		assertEquals(View.VISIBLE, plugin.bannerView.getVisibility());
		GameJavaHelper.onAdEvent(13);
		assertEquals(View.GONE, plugin.bannerView.getVisibility());
		GameJavaHelper.sAdPlugin.onAdControlEvent(2);
		assertEquals(View.VISIBLE, plugin.bannerView.getVisibility());
		GameJavaHelper.sAdPlugin.onAdControlEvent(3);
		assertEquals(View.GONE, plugin.bannerView.getVisibility());

		// More opens the app list, an entry opens its store page by package, and Close hides the
		// list again.
		Harness.find(plugin.bannerView, Button.class, "More").performClick();
		assertEquals(View.VISIBLE, plugin.moreAppsView.getVisibility());
		Harness.find(plugin.moreAppsView, Button.class, "Jelly Jump").performClick();
		assertEquals("market://details?id=org.example.jellyjump", nextStarted().getDataString());
		Harness.find(plugin.moreAppsView, Button.class, "Close").performClick();
		assertEquals(View.GONE, plugin.moreAppsView.getVisibility());
	}

	@Test
	public void interstitialIsGatedBySwitchAndShowLogic() throws Exception {
		Harness.launch(true);
		AdPlugin plugin = Harness.plugin();
		FakeAdapter ready = new FakeAdapter(true);
		AdUtils.adapters.put("fake", ready);
		adsOnly(weight("fake", 1));

		// With the switch off the result is -1 even though a ready adapter exists.
		AdUtils.switches.interstitial_on = 0;
		assertEquals(-1, plugin.showInterstitialInCurrentThread(null));
		AdUtils.switches.interstitial_on = 1;

		// With show_rule 2 the first request is skipped and the second shows, so one of the two
		// calls reaches the adapter.
		AdUtils.switches.show_rule = 2;
		assertEquals(-1, plugin.showInterstitialInCurrentThread(null));
		assertEquals(1, plugin.showInterstitialInCurrentThread(null));
		assertEquals(1, ready.shows);

		// The custom logic decides instead: only request "level" shows, so shows goes from 1 to 2.
		plugin.setInterstitialShowLogic(new AdPlugin.InterstitialShowLogic() {
			public boolean isShowTime(String request) {
				return "level".equals(request);
			}
		});
		assertEquals(-1, plugin.showInterstitialInCurrentThread("menu"));
		assertEquals(1, plugin.showInterstitialInCurrentThread("level"));
		assertEquals(2, ready.shows);
	}

	@Test
	public void weightedDrawLoadsAndDropsAdaptersThatAreNotReady() throws Exception {
		Harness.launch(true);
		AdPlugin plugin = Harness.plugin();
		FakeAdapter notReady = new FakeAdapter(false);
		FakeAdapter ready = new FakeAdapter(true);
		AdUtils.adapters.put("notReady", notReady);
		AdUtils.adapters.put("ready", ready);

		// The only candidate is not ready: it is asked to load and the show fails with -1.
		adsOnly(weight("notReady", 1));
		assertEquals(-1, plugin.showInterstitialInCurrentThread(null));
		assertEquals(1, notReady.loads);

		// All twenty draws show: the not-ready one is loaded and passed over, so shows reaches 20
		// and loads rise past 1.
		adsOnly(weight("notReady", 1), weight("ready", 1));
		for (int i = 0; i < 20; i++) {
			assertEquals(1, plugin.showInterstitialInCurrentThread(null));
		}
		assertEquals(20, ready.shows);
		assertTrue(notReady.loads > 1);

		// A weight of 0 is not drawn, which leaves nothing to show.
		adsOnly(weight("ready", 0));
		assertEquals(-1, plugin.showInterstitialInCurrentThread(null));
	}

	@Test
	public void cancelInterstitialStopsTheNextShowOnly() throws Exception {
		Harness.launch(true);
		FakeAdapter ready = new FakeAdapter(true);
		AdUtils.adapters.put("fake", ready);
		adsOnly(weight("fake", 1));
		// The cancel stops one show only: the first showInterstitial after it shows nothing, the
		// second shows.
		Harness.plugin().cancelInterstitial();
		Harness.plugin().showInterstitial();
		assertEquals(0, ready.shows);
		Harness.plugin().showInterstitial();
		assertEquals(1, ready.shows);
	}

	@Test
	public void interstitialsShowThroughTheAdNetworksAndTheOp() throws Exception {
		CandySlice activity = Harness.launch(true).get();
		AdPlugin plugin = Harness.plugin();
		adsOnly(weight("admob", 1));
		// AdMob's show returns 0 where the others return 1; its second log line is the close,
		// after which it is ready again.
		assertEquals(0, plugin.showInterstitialInCurrentThread(null));
		assertEquals("advertise closed!", ShadowLog.getLogsForTag("AdMobInterstitialAdapter").get(1).msg);
		assertTrue(AdUtils.adapters.get("admob").isReady());

		adsOnly(weight("mobfox", 1));
		assertEquals(1, plugin.showInterstitialInCurrentThread(null));
		assertEquals("Interstitial ads closed, load new ads!",
				ShadowLog.getLogsForTag("MobFoxInterstitialAdapter").get(1).msg);

		adsOnly(weight("chartboost", 1));
		assertEquals(1, plugin.showInterstitialInCurrentThread(null));
		// Chartboost is not ready while its view is open.
		assertFalse(AdUtils.adapters.get("chartboost").isReady());
		// Back goes to Chartboost's open view first, then to the quit dialog
		activity.onBackPressed();
		assertTrue(AdUtils.adapters.get("chartboost").isReady());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Weights switch to op only; the images must be fetched first or nothing is ready to show.
		AdUtils.weights.interstitial.op = 1;
		AdUtils.weights.interstitial.ad = 0;
		opImagesReady(plugin);
		assertEquals(1, plugin.showInterstitialInCurrentThread(null));
		Intent shown = nextStarted();
		assertEquals(PluginActivity.class.getName(), shown.getComponent().getClassName());
		// The op screen gets a path to a non-empty image file, not the image itself.
		assertTrue(new java.io.File(shown.getStringExtra(PluginActivity.EXTRA_IMAGE)).length() > 0);
	}

	@Test
	public void splashShowsAReadyOpContentOnly() throws Exception {
		Harness.launch(true);
		AdPlugin plugin = Harness.plugin();
		opImagesReady(plugin);
		// Ad event 0 is the splash, which starts the op screen for one of the two packages.
		GameJavaHelper.onAdEvent(0);
		Intent shown = nextStarted();
		assertEquals(PluginActivity.class.getName(), shown.getComponent().getClassName());
		assertTrue(Arrays.asList("org.example.fruitpop", "org.example.jellyjump")
				.contains(shown.getStringExtra(PluginActivity.EXTRA_PACKAGE)));

		// Without op data, and then with the splash switched off, the splash returns -1.
		AdUtils.opData = null;
		assertEquals(-1, plugin.showSplashInterstitial());
		AdUtils.switches.splash_on = 0;
		assertEquals(-1, plugin.showSplashInterstitial());
	}

	@Test
	public void opClickStoresTheClickAndOpensTheStorePage() throws Exception {
		Harness.launch(true);
		opImagesReady(Harness.plugin());
		Harness.plugin().showSplashInterstitial();
		// The op screen is built from the very intent the splash started, so its extras are the
		// real ones.
		PluginActivity op = Robolectric.buildActivity(PluginActivity.class, nextStarted()).setup().get();
		String pkg = op.getIntent().getStringExtra(PluginActivity.EXTRA_PACKAGE);
		long before = System.currentTimeMillis();
		Harness.find(op.getWindow().getDecorView(), ImageView.class, null).performClick();
		// Mode 0 is MODE_PRIVATE; a stored time between before and now shows that this click wrote
		// it.
		long clicked = app.getSharedPreferences("interstitial_clik", 0).getLong(pkg, 0);
		assertTrue(clicked >= before && clicked <= System.currentTimeMillis());
		// The same click opens the store page for that package and finishes the op screen.
		assertEquals("market://details?id=" + pkg, nextStarted().getDataString());
		assertTrue(op.isFinishing());
	}

	@Test
	public void quitDialogSwitchesAndYesFinishes() throws Exception {
		CandySlice activity = Harness.launch(false).get();
		// Event 5 toggles the quit dialog: the first shows it, the second dismisses it.
		GameJavaHelper.onAdEvent(5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		GameJavaHelper.onAdEvent(5);
		assertFalse(dialog.isShowing());
		// The plugin consumes the back press, returning true, and shows the dialog again.
		assertTrue(Harness.plugin().onBackPressed());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs queued main-thread work, after which the positive button has finished the activity.
		Harness.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSendsTheStoreLinkOfTheChannel() throws Exception {
		Harness.launch(false);
		// Event 10 shares a text naming the store; setting AdConfig.channel to 1 switches both the
		// store name and the link.
		GameJavaHelper.onAdEvent(10);
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Candy Slice", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing this game, get it on Google Play: market://details?id=com.gardetec.candyslice",
				sent.getStringExtra(Intent.EXTRA_TEXT));
		AdConfig.channel = 1;
		GameJavaHelper.onAdEvent(10);
		assertEquals("I am playing this game, get it on Amazon Appstore: amzn://apps/android?p=com.gardetec.candyslice",
				nextStarted().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndViewAppOpenTheStorePageOfTheChannel() throws Exception {
		Harness.launch(false);
		// Event 11 rates, opening this game's own store page.
		GameJavaHelper.onAdEvent(11);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.gardetec.candyslice", view.getDataString());
		Harness.plugin().viewAppInMarket("org.example.fruitpop");
		assertEquals("market://details?id=org.example.fruitpop", nextStarted().getDataString());
		AdConfig.channel = 1;
		Harness.plugin().rate();
		assertEquals("amzn://apps/android?p=com.gardetec.candyslice", nextStarted().getDataString());
		// no store app: logged, nothing started
		shadowOf(app).checkActivities(true);
		Harness.plugin().rate();
		assertNull(nextStarted());
		assertEquals(1, ShadowLog.getLogsForTag("MarketUtils").size());
	}

	@Test
	public void videoPlaysThroughVungleAndReportsProgress() throws Exception {
		Harness.launch(true);
		// Index 0 holds total seconds and index 1 seconds played; a full play gives 15 and 15.
		final double[] progress = new double[2];
		AdPlugin.VideoPlayListener listener = new AdPlugin.VideoPlayListener() {
			public void onPlay(double allSeconds, double playSeconds) {
				progress[0] = allSeconds;
				progress[1] = playSeconds;
			}
		};
		assertTrue(Harness.plugin().showVideoAd(listener));
		assertEquals(15, progress[0], 0);
		assertEquals(15, progress[1], 0);
		// Without the vungle adapter there is no video to play, and showVideoAd returns false.
		AdUtils.adapters.remove("vungle");
		assertFalse(Harness.plugin().showVideoAd(listener));
	}

	/**
	 * Joins every message of one tag with ';' after each, so order and count compare as one
	 * string.
	 */
	static String messages(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			all.append(item.msg).append(';');
		}
		return all.toString();
	}

	@Test
	public void lifecycleReachesTheNetworksAndDestroysTheBanner() throws Exception {
		ActivityController<CandySlice> controller = Harness.launch(true);
		AdPlugin plugin = Harness.plugin();
		plugin.bannerAdapter.show();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The banner frame is the last child of the content view, and the AdView is its first
		// child.
		AdView banner = (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		assertEquals(AdSize.BANNER, banner.getAdSize());
		ShadowLog.clear();
		// One pass through all five callbacks; each tag logs only the ones its network receives,
		// pause and resume for two of them and stop, start and destroy for Chartboost.
		controller.pause().resume().stop().start().destroy();
		assertEquals("onPause com.gardetec.candyslice.CandySlice;onResume com.gardetec.candyslice.CandySlice;",
				messages("MobclickAgent"));
		assertEquals("onPause;onResume;", messages("VunglePub"));
		assertEquals("onStop;onStart;onDestroy;", messages("Chartboost"));
		// destroy also destroys the banner AdView.
		assertTrue(banner.destroyed);
	}

	@Test
	public void manifestCheckRunsWithDebugLogsAndComplainsOfAMissingComponent() throws Exception {
		// At INFO the manifest check logs nothing; at DEBUG it logs each component it found.
		ShadowLog.setLoggable("AdPlugin", Log.INFO);
		Harness.launch(false);
		assertFalse(messages("AdPlugin").contains("PLUGIN_ACTIVITY"));
		ShadowLog.setLoggable("AdPlugin", Log.DEBUG);
		Harness.launch(false);
		assertTrue(messages("AdPlugin").contains("PLUGIN_ACTIVITY:true\r\n    PLUGIN_RECEIVER:true"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With the plugin activity removed from the package manager, the next launch shows the
		// error dialog.
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, PluginActivity.class));
		Harness.launch(false);
		assertEquals("Wrong APK Parse[false:true], check please!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
