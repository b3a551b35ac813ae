/*
 * Checks that the Airpush custom event hands its banner view to AdMob mediation and turns Airpush
 * errors into mediation failures.
 */
package com.gardetec.ad.adapter.admob.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.rhtjvfk.dotasih167751.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirpushBannerTest {
	/**
	 * Each mediation callback in order: the view received, or a word for each of the other
	 * callbacks.
	 */
	final List<Object> answers = new ArrayList<Object>();

	/** Plays the mediation SDK's side. */
	final CustomEventBannerListener mediation = new CustomEventBannerListener() {
		public void onReceivedAd(View view) {
			answers.add(view);
		}

		public void onFailedToReceiveAd() {
			answers.add("failed");
		}

		public void onClick() {
			answers.add("click");
		}

		public void onDismissScreen() {
			answers.add("dismiss");
		}
	};

	@Test
	public void airpushViewReachesMediationOnLoadAndFailuresAreReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AirpushBanner banner = new AirpushBanner();
		banner.requestBannerAd(mediation, activity, "airpush", null, AdSize.BANNER,
				new MediationAdRequest(), null);
		assertEquals(1, answers.size());
		assertTrue(answers.get(0) instanceof AdView);

		answers.clear();
		// Built with no view, which is enough for the two error callbacks, each of which must
		// report one failure.
		AirpushBannerListener airpush = new AirpushBannerListener(banner, mediation, (AdView) null);
		airpush.onErrorListener("timeout");
		airpush.noAdAvailableListener();
		assertEquals("[failed, failed]", answers.toString());
	}
}
