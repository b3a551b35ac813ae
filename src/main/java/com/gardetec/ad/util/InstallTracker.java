package com.gardetec.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The packages installed on the device, so that op content does not offer an app already there.
 */
public final class InstallTracker {
	static final Set<String> installed = new HashSet<String>();

	public static synchronized void init(Context context) {
		installed.clear();
		// Flags 0 asks for no extra package details; only names are kept.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			installed.add(info.packageName);
		}
	}

	/**
	 * Adds one name without rescanning all packages.
	 */
	public static synchronized void onPackageAdded(String pkg) {
		installed.add(pkg);
	}

	public static synchronized boolean isInstalled(String pkg) {
		return installed.contains(pkg);
	}
}
