/*
 * Robolectric tests that drive the game's native-side entry points, GameJavaHelper.onAdEvent and
 * onPlayEvent, against the launched game activity. Two Google accounts are registered before each
 * test so the account chooser can be answered. ShadowGamePlayHelper records the calls sent back to
 * the native side as strings. calls() drains that record, so each assertion sees only what
 * happened since the previous drain. The chooser is never run; its reply is fed straight back to
 * the activity.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gardetec.ad.AdPlugin;
import com.gardetec.ad.Harness;
import com.gardetec.ad.json.Switches;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.candyslice.CandySlice;
import com.gardetec.candyslice.R;
import com.gardetec.social.game.GamePlayer;
import com.gardetec.social.game.ResultCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ShadowGamePlayHelper;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
	static final String FIRST = "first.player@gmail.com";
	static final String SECOND = "second.player@gmail.com";
	final Application app = RuntimeEnvironment.getApplication();
	ActivityController<CandySlice> controller;

	@Before
	public void start() throws Exception {
		// The record is static, so it is cleared here to keep earlier tests' calls out.
		ShadowGamePlayHelper.calls.clear();
		shadowOf(AccountManager.get(app)).addAccount(new Account(FIRST, "com.google"));
		shadowOf(AccountManager.get(app)).addAccount(new Account(SECOND, "com.google"));
		// Launched only after both accounts exist.
		controller = Harness.launch(false);
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Play event 10 with 0 opens the sign-in screen, answered as the user does. */
	void signIn(String account, int result) {
		GameJavaHelper.onPlayEvent(10, "", 0);
		Intent screen = nextStarted();
		// The screen must be the account chooser, so a wrong intent fails here rather than at a
		// later assertion.
		assertTrue(screen.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
		// The reply carries the account name for any result code, so a cancel shows that the code,
		// not the name, decides.
		shadowOf(controller.get()).receiveResult(screen, result,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
	}

	String calls() {
		String calls = ShadowGamePlayHelper.calls.toString();
		ShadowGamePlayHelper.calls.clear();
		return calls;
	}

	@Test
	public void interstitialEventsRequestAShowAndUnknownEventsAreIgnored() {
		// A one-element array lets the anonymous class count into it.
		final int[] requests = new int[1];
		GameJavaHelper.sAdPlugin.sAdPlugin.setInterstitialShowLogic(new AdPlugin.InterstitialShowLogic() {
			public boolean isShowTime(String request) {
				requests[0]++;
				return false;
			}
		});
		AdUtils.switches = new Switches();
		AdUtils.switches.interstitial_on = 1;
		// Events 2, 3 and 4 each reach the show logic once, giving 3.
		for (int id : new int[] { 2, 3, 4 }) {
			GameJavaHelper.onAdEvent(id);
		}
		assertEquals(3, requests[0]);
		// These ids leave the count at 3, start no activity and show no dialog.
		for (int id : new int[] { 1, 6, 14, 99 }) {
			GameJavaHelper.onAdEvent(id);
		}
		assertEquals(3, requests[0]);
		assertNull(nextStarted());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playEvent10AnswersOrSignsIn() {
		// Value 1 while signed out only answers, with 1 as the second argument, and opens no
		// screen.
		GameJavaHelper.onPlayEvent(10, "", 1);
		assertEquals("[onGameCall(0,1,0)]", calls());
		assertNull(nextStarted());
		// A cancelled chooser gives the same answer as being signed out.
		signIn(FIRST, Activity.RESULT_CANCELED);
		assertEquals("[onGameCall(0,1,0)]", calls());
		signIn(FIRST, Activity.RESULT_OK);
		// The second argument drops to 0 once sign-in succeeds.
		assertEquals("[onGameCall(0,0,0)]", calls());
		// Nothing has been submitted yet, so the player list loaded after sign-in is empty.
		assertEquals(Arrays.asList(), GameJavaHelper.sPlayHelper.mPlayerList);
		// Once signed in, value 0 answers at once instead of opening the chooser.
		GameJavaHelper.onPlayEvent(10, "", 0);
		assertEquals("[onGameCall(0,0,0)]", calls());
	}

	@Test
	public void playEvent11SignsOutAnd12OpensLeaderboardsOrSignIn() {
		// Event 12 while signed out opens the chooser instead of the leaderboards.
		GameJavaHelper.onPlayEvent(12, "", 0);
		assertTrue(nextStarted().getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
		signIn(FIRST, Activity.RESULT_OK);
		GameJavaHelper.onPlayEvent(12, "", 0);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextStarted().getAction());
		// Drains the sign-in report, so the two calls asserted below come from events 11 and 10.
		calls();
		GameJavaHelper.onPlayEvent(11, "", 0);
		GameJavaHelper.onPlayEvent(10, "", 1);
		assertEquals("[onGameCall(0,1,0), onGameCall(0,1,0)]", calls());
	}

	String board(int id) {
		final String[] scores = new String[1];
		// The load calls back before returning, so scores[0] is set by the time board returns it.
		GameJavaHelper.sPlayHelper.mPlugin.loadPlayerCenteredScores(app.getString(id), 5,
				new ResultCallback<List<GamePlayer>>() {
					public void onResult(List<GamePlayer> players) {
						scores[0] = String.valueOf(players);
					}
				});
		return scores[0];
	}

	@Test
	public void playEvents20To23SubmitWhileSignedInOnly() {
		// Sent before sign-in; each board below holds only the value sent after it.
		GameJavaHelper.onPlayEvent(20, "", 999);
		signIn(FIRST, Activity.RESULT_OK);
		for (int eid = 20; eid <= 23; eid++) {
			// Each event submits eid * 10 to its own board, so 20 gives 200 and 23 gives 230.
			GameJavaHelper.onPlayEvent(eid, "", eid * 10);
		}
		assertEquals("[first.player:200]", board(R.string.leaderboard_high_level));
		assertEquals("[first.player:210]", board(R.string.leaderboard_high_scorearcade));
		assertEquals("[first.player:220]", board(R.string.leaderboard_high_scoretime));
		assertEquals("[first.player:230]", board(R.string.leaderboard_high_scorechallenge));
	}

	@Test
	public void playEvent16ReportsTheLoadedRowsMarkingThePlayer() {
		signIn(FIRST, Activity.RESULT_OK);
		// Each player submits to the same board, the first one before signing out.
		GameJavaHelper.onPlayEvent(20, "", 150);
		GameJavaHelper.onPlayEvent(11, "", 0);
		signIn(SECOND, Activity.RESULT_OK);
		GameJavaHelper.onPlayEvent(20, "", 300);
		calls();
		// the list loaded at sign-in goes out, while a fresh one is loaded
		GameJavaHelper.onPlayEvent(16, "", 0);
		// The first event 16 sends the list loaded at the second sign-in, which holds only the
		// first player's row, marked 0 as not the current player.
		assertEquals("[onGameCallLeaderBoard(first.player,,150," + FIRST + ",0)]", calls());
		GameJavaHelper.onPlayEvent(16, "", 0);
		// The second event 16 sends the refreshed list with both rows, the signed-in player's
		// marked 1.
		assertEquals("[onGameCallLeaderBoard(second.player,,300," + SECOND + ",1), "
				+ "onGameCallLeaderBoard(first.player,,150," + FIRST + ",0)]", calls());
	}

	@Test
	public void lifecycleReachesSignInAndBackReachesTheAdPlugin() {
		signIn(FIRST, Activity.RESULT_OK);
		// While stopped the client is disconnected, so value 1 answers as signed out.
		controller.pause().stop();
		calls();
		GameJavaHelper.onPlayEvent(10, "", 1);
		assertEquals("[onGameCall(0,1,0)]", calls());
		// start reconnects without a screen, and the helper reports signed in.
		controller.start();
		assertEquals("[onGameCall(0,0,0)]", calls());
		controller.resume();
		// The helper does not consume the press; it reaches the ad plugin, which shows its quit
		// dialog.
		controller.get().onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
