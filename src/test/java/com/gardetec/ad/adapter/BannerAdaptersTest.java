/*
 * Checks that the AdMob and MobFox banner adapters add their view to the activity's content once,
 * hide it, show it again and place it with RelativeLayout rules, and that no view is made while
 * ads are switched off. The static AdUtils.switches is set here before any adapter shows.
 */
package com.gardetec.ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gardetec.ad.adapter.admob.AdMobBannerAdapter;
import com.gardetec.ad.adapter.mobfox.MobFoxBannerAdapter;
import com.gardetec.ad.json.Switches;
import com.gardetec.ad.util.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdaptersTest {

	/**
	 * Reads the anchor stored for one rule verb in the view's RelativeLayout params, where zero
	 * means the rule is not set.
	 */
	static int rule(View view, int verb) {
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void bannerAdaptersAttachTheirViewOnceHideAndPlaceIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// ad_on is set to 1 so that show creates and attaches a view.
		AdUtils.switches = new Switches();
		AdUtils.switches.ad_on = 1;
		BannerAdapter[] adapters = { new AdMobBannerAdapter(activity, true, false, "unit"),
				new MobFoxBannerAdapter(activity, true, "unit") };
		for (BannerAdapter adapter : adapters) {
			int before = content.getChildCount();
			adapter.show();
			assertEquals(before + 1, content.getChildCount());
			assertEquals(RelativeLayout.TRUE, rule(adapter.view, RelativeLayout.ALIGN_PARENT_BOTTOM));
			adapter.hide();
			assertEquals(View.GONE, adapter.view.getVisibility());
			// A second show only makes the view visible again, and the child count stays one above
			// the start.
			adapter.show();
			assertEquals(View.VISIBLE, adapter.view.getVisibility());
			assertEquals(before + 1, content.getChildCount());
			adapter.setLayoutRules(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT);
			assertEquals(RelativeLayout.TRUE, rule(adapter.view, RelativeLayout.ALIGN_PARENT_TOP));
			assertEquals(RelativeLayout.TRUE, rule(adapter.view, RelativeLayout.ALIGN_PARENT_LEFT));
			// setLayoutRules replaces the rules, so the default bottom alignment is cleared to 0.
			assertEquals(0, rule(adapter.view, RelativeLayout.ALIGN_PARENT_BOTTOM));
		}
		// Rules set before the first show place the banner once it is created.
		BannerAdapter[] early = { new AdMobBannerAdapter(activity, true, false, "unit"),
				new MobFoxBannerAdapter(activity, true, "unit") };
		for (BannerAdapter adapter : early) {
			adapter.setLayoutRules(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
			adapter.show();
			assertEquals(RelativeLayout.TRUE, rule(adapter.view, RelativeLayout.ALIGN_PARENT_TOP));
			assertEquals(RelativeLayout.TRUE, rule(adapter.view, RelativeLayout.ALIGN_PARENT_RIGHT));
		}
		// With ad_on at 0, show leaves the view null, so nothing is created.
		AdUtils.switches.ad_on = 0;
		BannerAdapter off = new AdMobBannerAdapter(activity, true, true, "unit");
		off.show();
		assertNull(off.view);
	}
}
