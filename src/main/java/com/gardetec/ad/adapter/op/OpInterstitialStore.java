package com.gardetec.ad.adapter.op;

import com.gardetec.ad.json.op.Interstitial;
import com.gardetec.ad.util.InstallTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The op interstitial contents, drawn round robin.
 */
public final class OpInterstitialStore {
	private static final OpInterstitialStore INSTANCE = new OpInterstitialStore();
	public final List<Interstitial.Content> contents = new ArrayList<Interstitial.Content>();
	/**
	 * Shared by next and nextApp, so both advance the same rotation.
	 */
	int cursor = 0;

	public static OpInterstitialStore getInstance() {
		return INSTANCE;
	}

	/** The next content of any kind; null when there is none. */
	public synchronized Interstitial.Content next() {
		// E.g. three contents: cursor 0, 1, 2, 3 gives items 0, 1, 2, 0.
		return contents.isEmpty() ? null : contents.get(cursor++ % contents.size());
	}

	/** The next app (type 1) that is not installed; null when there is none. */
	public synchronized Interstitial.Content nextApp() {
		// At most one full lap, so null comes back when no uninstalled app exists.
		for (int i = 0; i < contents.size(); i++) {
			Interstitial.Content content = contents.get(cursor++ % contents.size());
			if (content.type == 1 && !InstallTracker.isInstalled(content.pkg)) {
				return content;
			}
		}
		return null;
	}
}
