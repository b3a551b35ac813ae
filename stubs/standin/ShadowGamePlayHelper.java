package standin;

import com.GamePlayHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library: implements GamePlayHelper's two native callbacks by
 * printing each call on a line and keeping it in {@link #calls}.
 */
@Implements(GamePlayHelper.class)
public class ShadowGamePlayHelper {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void onGameCall(int eid, int state, int val) {
		record("onGameCall(" + eid + "," + state + "," + val + ")");
	}

	@Implementation
	protected static void onGameCallLeaderBoard(String name, String icon, String score,
			String playerId, int isNowPlayer) {
		record("onGameCallLeaderBoard(" + name + "," + icon + "," + score + "," + playerId + ","
				+ isNowPlayer + ")");
	}

	static void record(String call) {
		System.out.println("native " + call);
		calls.add(call);
	}
}
