package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play games services. The sign-in screen is the device's chooser of Google
 * accounts and the account chosen is the player, remembered until sign-out. Scores are kept on the
 * device per leaderboard and player, the best one each.
 */
public final class GamesClient {
	public static final String ACCOUNT_TYPE = "com.google";
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
	static final String KEY_ACCOUNT = "account";
	final Context context;
	final SharedPreferences account, scores;
	Player player;

	public static final class Player {
		public final String id;
		public final String displayName;

		Player(String accountName) {
			id = accountName;
			int at = accountName.indexOf('@');
			displayName = at > 0 ? accountName.substring(0, at) : accountName;
		}
	}

	public static final class Score {
		public final Player player;
		public final long rank;
		public final long rawScore;

		Score(Player player, long rank, long rawScore) {
			this.player = player;
			this.rank = rank;
			this.rawScore = rawScore;
		}
	}

	public GamesClient(Context context) {
		this.context = context;
		account = context.getSharedPreferences("games.account", Context.MODE_PRIVATE);
		scores = context.getSharedPreferences("games.scores", Context.MODE_PRIVATE);
	}

	public Intent getSignInIntent() {
		return AccountManager.newChooseAccountIntent(null, null, new String[] { ACCOUNT_TYPE }, null,
				null, null, null);
	}

	/** Signs the account in when the device has it, and remembers it. */
	public boolean signIn(String accountName) {
		for (Account a : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
			if (a.name.equals(accountName)) {
				account.edit().putString(KEY_ACCOUNT, accountName).commit();
				player = new Player(accountName);
				return true;
			}
		}
		return false;
	}

	/** Signs the remembered account in again, without a screen. */
	public boolean connect() {
		// Answers at once; the real connect() returns nothing and reports through connection
		// callbacks.
		String name = account.getString(KEY_ACCOUNT, null);
		return name != null && signIn(name);
	}

	public void disconnect() {
		player = null;
	}

	public void signOut() {
		player = null;
		account.edit().remove(KEY_ACCOUNT).commit();
	}

	public boolean isConnected() {
		return player != null;
	}

	public Player getCurrentPlayer() {
		return player;
	}

	public void submitScore(String board, long score) {
		String key = board + "/" + player.id;
		if (score > scores.getLong(key, Long.MIN_VALUE)) {
			scores.edit().putLong(key, score).commit();
		}
	}

	/** The ranked scores of the board, at most max of them around the player's; null signed out. */
	public List<Score> loadPlayerCenteredScores(String board, int max) {
		// Returns the list at once; the real client loads the scores from the server and passes
		// them to a listener.
		if (player == null) {
			return null;
		}
		final List<Map.Entry<String, ?>> entries = new ArrayList<Map.Entry<String, ?>>();
		for (Map.Entry<String, ?> e : scores.getAll().entrySet()) {
			if (e.getKey().startsWith(board + "/")) {
				entries.add(e);
			}
		}
		Collections.sort(entries, new Comparator<Map.Entry<String, ?>>() {
			@Override
			public int compare(Map.Entry<String, ?> a, Map.Entry<String, ?> b) {
				return Long.compare((Long) b.getValue(), (Long) a.getValue());
			}
		});
		int me = 0;
		List<Score> ranked = new ArrayList<Score>();
		for (Map.Entry<String, ?> e : entries) {
			String id = e.getKey().substring(board.length() + 1);
			if (id.equals(player.id)) {
				me = ranked.size();
			}
			ranked.add(new Score(new Player(id), ranked.size() + 1, (Long) e.getValue()));
		}
		int from = Math.max(0, Math.min(me - max / 2, ranked.size() - max));
		return ranked.subList(from, Math.min(ranked.size(), from + max));
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}
}
