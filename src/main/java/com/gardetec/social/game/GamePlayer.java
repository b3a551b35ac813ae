package com.gardetec.social.game;

/**
 * A player of the games service; score is the display score of a leaderboard row, if any.
 */
public class GamePlayer {
	public String id;
	public String iconUri;
	public String score;
	String nickName;

	public GamePlayer(String id, String nickName, String iconUri, String score) {
		this.id = id;
		this.nickName = nickName;
		this.iconUri = iconUri;
		this.score = score;
	}

	public String getNickName() {
		return nickName;
	}

	@Override
	public String toString() {
		// With nickName "p1" and score "200" this gives "p1:200"; a null score prints as "null".
		return nickName + ":" + score;
	}
}
