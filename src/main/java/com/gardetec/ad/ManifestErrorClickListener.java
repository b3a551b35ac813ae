/*
 * Click handler for a dialog: whichever button is pressed, it only dismisses that dialog and does
 * nothing with the plug-in or the context it holds.
 */
package com.gardetec.ad;

import android.content.Context;
import android.content.DialogInterface;

final class ManifestErrorClickListener implements DialogInterface.OnClickListener {

	final AdPlugin plugin;
	final Context context;

	ManifestErrorClickListener(AdPlugin p, Context c) {
		plugin = p;
		context = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
