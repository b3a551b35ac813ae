package com.gardetec.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the quit dialog, or dismisses it when it is showing over the same activity; Yes
 * finishes the activity.
 */
final class SwitchQuitViewRunnable implements Runnable, DialogInterface.OnClickListener {

	/**
	 * Static, so a later runnable finds the dialog an earlier one showed.
	 */
	static AlertDialog quitDialog;
	static Activity owner;
	final AdPlugin plugin;

	SwitchQuitViewRunnable(AdPlugin p) {
		plugin = p;
	}

	@Override
	public final void run() {
		// A dialog showing over another activity is left alone, and a new one is built for the
		// current activity.
		if (quitDialog != null && quitDialog.isShowing() && owner == plugin.mActivity) {
			quitDialog.dismiss();
			return;
		}
		owner = plugin.mActivity;
		quitDialog = new AlertDialog.Builder(plugin.mActivity)
				.setTitle("Quit")
				.setMessage("Quit the game?")
				.setPositiveButton("Yes", this)
				.setNegativeButton("No", this)
				.show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			plugin.mActivity.finish();
		}
	}
}
