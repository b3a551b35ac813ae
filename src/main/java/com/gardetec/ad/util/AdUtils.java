/*
 * Holds the parsed config in static fields that the rest of the plug-in reads. init loads the
 * cached copy, builds one adapter per known network in config order and starts its load, then
 * fetches a fresh copy; fetch also runs when the network comes back. In fetch, a failed request or
 * a bad body leaves the current config in place.
 */
package com.gardetec.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gardetec.ad.adapter.ChartboostAdapter;
import com.gardetec.ad.adapter.InterstitialAdapter;
import com.gardetec.ad.adapter.VungleAdapter;
import com.gardetec.ad.adapter.admob.AdMobInterstitialAdapter;
import com.gardetec.ad.adapter.mobfox.MobFoxInterstitialAdapter;
import com.gardetec.ad.json.AdInfo;
import com.gardetec.ad.json.OnlineConfig;
import com.gardetec.ad.json.Switches;
import com.gardetec.ad.json.Weight;
import com.gardetec.ad.json.op.OpData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The online config of the ad back end and the interstitial adapters built from it. The config is
 * cached in the default SharedPreferences; a fetched one serves the running app at once, while the
 * banner and the adapters take it at the next start.
 */
public final class AdUtils {
	private static final String TAG = "AdUtils";
	static final String KEY_CONFIG = "online.config";
	public static final String FETCH_THREAD = "AdUtils.fetch";

	public static OnlineConfig config;
	public static Switches switches;
	public static Weight weights;
	public static OpData opData;
	public static List<InterstitialAdapter> adapterList = new ArrayList<InterstitialAdapter>();
	public static Map<String, InterstitialAdapter> adapters = new HashMap<String, InterstitialAdapter>();
	public static String shareSubject = "%s";
	public static String shareText = "I am playing this game, get it on %n: %u";

	/** The channel and server come from AdConfig, which the callers have set up. */
	public static void prepare(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing cached, or with a copy that fails to parse, parse returns null and use
		// clears every field, so all switch getters report off.
		use(parse(preferences.getString(KEY_CONFIG, null)));
	}

	public static void init(Activity activity) {
		prepare(activity);
		// Cleared first so that a second init does not keep adapters built for an earlier
		// activity.
		adapterList.clear();
		adapters.clear();
		if (config != null && config.ads != null) {
			for (AdInfo info : config.ads) {
				InterstitialAdapter adapter = null;
				// A network name that none of these branches matches yields no adapter and is
				// skipped. admob and mobfox use id2, chartboost uses both ids, and vungle uses
				// id1.
				if ("admob".equals(info.ad)) {
					adapter = new AdMobInterstitialAdapter(activity, info.id2);
				} else if ("mobfox".equals(info.ad)) {
					adapter = new MobFoxInterstitialAdapter(activity, info.id2);
				} else if ("chartboost".equals(info.ad)) {
					adapter = new ChartboostAdapter(activity, info.id1, info.id2);
				} else if ("vungle".equals(info.ad)) {
					adapter = new VungleAdapter(activity, info.id1);
				}
				if (adapter != null) {
					// If a name is listed twice, the map keeps only the later adapter while the
					// list holds both.
					adapters.put(info.ad, adapter);
					adapterList.add(adapter);
					adapter.load();
				}
			}
		}
		fetch(activity);
	}

	public static void onNetworkConnected(Context context) {
		fetch(context);
	}

	/** Fetches the config in the background; a valid one is cached and used. */
	static void fetch(Context context) {
		// Holding the application context keeps the background thread from referencing the
		// activity.
		final Context app = context.getApplicationContext();
		final String path = "/config?pkg=" + app.getPackageName() + "&channel=" + getChannel();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = new String(httpGet(path), "UTF-8");
					OnlineConfig fresh = parse(json);
					if (fresh != null) {
						// The raw JSON is what gets stored, so prepare parses it again at the next
						// start; it is stored before use so that the cached copy and the live one
						// agree.
						PreferenceManager.getDefaultSharedPreferences(app).edit()
								.putString(KEY_CONFIG, json).commit();
						use(fresh);
						AdLogger.debug(TAG, "config fetched");
					}
				} catch (IOException e) {
					AdLogger.error(TAG, e.getMessage());
				}
			}
		}, FETCH_THREAD).start();
	}

	static OnlineConfig parse(String json) {
		try {
			return json == null ? null : new Gson().fromJson(json, OnlineConfig.class);
		} catch (JsonParseException e) {
			AdLogger.error(TAG, e.getMessage());
			return null;
		}
	}

	static void use(OnlineConfig c) {
		config = c;
		// A null config clears switches, weights and op data together, so no stale part survives.
		switches = c == null ? null : c.switches;
		weights = c == null ? null : c.weights;
		opData = c == null ? null : c.op;
	}

	/** GET of a path on the ad back end. */
	public static byte[] httpGet(String path) throws IOException {
		// AdConfig.server is prefixed as it is, so the path must supply its own leading separator,
		// as /config and /report do.
		HttpURLConnection conn = (HttpURLConnection) new URL(AdConfig.server + path).openConnection();
		// Ten-second limits on connecting and on each read stop a silent server from holding the
		// thread indefinitely.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200 becomes an IOException naming the path and the code, which
			// callers log.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(path + ": HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies only the n bytes filled on each pass and stops when read returns -1 at the
			// end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Releases the connection on success and on error alike.
			conn.disconnect();
		}
	}

	public static int getChannel() {
		return AdConfig.channel;
	}

	/**
	 * With no config loaded, both content type and show rule default to 0.
	 */
	public static int getContentType() {
		return switches == null ? 0 : switches.content_type;
	}

	public static int getShowRule() {
		return switches == null ? 0 : switches.show_rule;
	}

	public static Weight.AdsWeight[] getInterstitialWeights() {
		return weights.interstitial.ads;
	}

	/**
	 * Off when no config is loaded; any nonzero value, such as 2, counts as on.
	 */
	public static boolean isAdEnabled() {
		return switches != null && switches.ad_on != 0;
	}

	public static boolean isInterstitialOn() {
		return switches != null && switches.interstitial_on != 0;
	}

	public static boolean isSplashOn() {
		return switches != null && switches.splash_on != 0;
	}
}
