/*
 * The image file is named op_ plus the content id, and the constructor starts fetching it at once.
 * load spawns a download thread guarded by the loading flag; that flag is shared with the thread
 * under this object's lock, so at most one download runs at a time. show starts PluginActivity
 * with the image path and the package, whatever the state of the download.
 */
package com.gardetec.ad.adapter.op;

import android.app.Activity;
import android.content.Intent;

import com.gardetec.ad.adapter.InterstitialAdapter;
import com.gardetec.ad.json.op.Interstitial;
import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.view.PluginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An op content shown by PluginActivity; ready once its image is downloaded into the cache.
 */
public final class OpInterstitialAdapter implements InterstitialAdapter {
	private static final String TAG = "OpInterstitialAdapter";
	final Activity activity;
	final Interstitial.Content content;
	final File image;
	boolean loading;

	public OpInterstitialAdapter(Activity activity, Interstitial.Content content) {
		this.activity = activity;
		this.content = content;
		image = new File(activity.getCacheDir(), "op_" + content.id);
		load();
	}

	@Override
	public boolean isReady() {
		return image.isFile();
	}

	/** Downloads the image in the background, unless it is there or on its way. */
	@Override
	public synchronized boolean load() {
		if (loading || isReady()) {
			return false;
		}
		loading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Writing to a .part file and renaming it at the end keeps isReady false until the
				// whole image is on disk.
				File part = new File(image.getPath() + ".part");
				try {
					FileOutputStream out = new FileOutputStream(part);
					try {
						out.write(AdUtils.httpGet(content.image));
					} finally {
						out.close();
					}
					part.renameTo(image);
				} catch (IOException e) {
					AdLogger.error(TAG, e.getMessage());
				} finally {
					synchronized (OpInterstitialAdapter.this) {
						// Cleared after success and failure alike, so a later load can retry after
						// an error.
						loading = false;
					}
				}
			}
		}).start();
		return true;
	}

	@Override
	public boolean show() {
		Intent intent = new Intent(activity, PluginActivity.class);
		intent.putExtra(PluginActivity.EXTRA_IMAGE, image.getPath());
		intent.putExtra(PluginActivity.EXTRA_PACKAGE, content.pkg);
		activity.startActivity(intent);
		return true;
	}
}
