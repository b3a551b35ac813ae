/*
 * Wraps a GamesClient for one activity. Sign-in is an account chooser whose reply comes back
 * through onActivityResult, while onStart tries a silent reconnect and onStop disconnects; both
 * paths report to the same listener. Scores are submitted and loaded straight through the client.
 * The load turns rows into GamePlayer objects and hands them to the callback before returning.
 */
package com.gardetec.social;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;
import com.gardetec.social.game.GamePlayer;
import com.gardetec.social.game.ResultCallback;
import com.gardetec.social.game.SignInListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in and leaderboards over a games service; type 0 is Google Play games services, the only
 * one there is. Sign-in is the service's screen, started for a result.
 */
public class SocialPlugin {
	private static final String TAG = "SocialPlugin";
	public static final int TYPE_GOOGLE_PLAY = 0;
	/**
	 * These request codes tell the sign-in reply from the leaderboard screen in onActivityResult,
	 * which acts on RC_SIGN_IN only.
	 */
	static final int RC_SIGN_IN = 9001;
	static final int RC_LEADERBOARDS = 9002;
	final Activity activity;
	final int type;
	final SignInListener listener;
	final boolean debugLog;
	final GamesClient client;

	public SocialPlugin(Activity activity, int type, SignInListener listener, boolean debugLog) {
		this.activity = activity;
		this.type = type;
		this.listener = listener;
		this.debugLog = debugLog;
		client = new GamesClient(activity);
	}

	public boolean isAvailable() {
		return type == TYPE_GOOGLE_PLAY;
	}

	public boolean isSinedIn() {
		return client.isConnected();
	}

	public void signIn() {
		log("sign-in screen");
		activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
	}

	public void signOut() {
		client.signOut();
	}

	public GamePlayer getCurrentPlayer() {
		GamesClient.Player p = client.getCurrentPlayer();
		// Only id and display name are carried over; icon and score stay null.
		return p == null ? null : new GamePlayer(p.id, p.displayName, null, null);
	}

	public void submitScore(String board, int score) {
		log("submit " + score + " to " + board);
		client.submitScore(board, score);
	}

	public void loadPlayerCenteredScores(String board, int max, ResultCallback<List<GamePlayer>> callback) {
		List<GamesClient.Score> scores = client.loadPlayerCenteredScores(board, max);
		// players stays null when the client gives no list, which ResultCallback treats as
		// failure; an empty list is a success with no rows.
		List<GamePlayer> players = null;
		if (scores != null) {
			players = new ArrayList<GamePlayer>();
			for (GamesClient.Score s : scores) {
				// The raw score becomes the string score, so 150 gives "150".
				players.add(new GamePlayer(s.player.id, s.player.displayName, null, String.valueOf(s.rawScore)));
			}
		}
		// The callback runs on the caller's thread before this method returns.
		callback.onResult(players);
	}

	public void showAllLeaderboards() {
		activity.startActivityForResult(client.getAllLeaderboardsIntent(), RC_LEADERBOARDS);
	}

	/** Signs the remembered player in again, without a screen. */
	public void onStart() {
		// Only a true result reports anything; a false one calls neither listener method.
		if (client.connect()) {
			log("signed in again");
			listener.onSignInSucceeded();
		}
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN) {
			return;
		}
		// data may be null, and then the account name is null too.
		String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		log("sign-in result " + resultCode + " " + account);
		// client.signIn runs only when the code is RESULT_OK and an account came back, so a
		// cancelled screen never reaches the client.
		if (resultCode == Activity.RESULT_OK && account != null && client.signIn(account)) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	void log(String msg) {
		if (debugLog) {
			Log.d(TAG, msg);
		}
	}
}
