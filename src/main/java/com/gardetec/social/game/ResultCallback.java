package com.gardetec.social.game;

/**
 * SocialPlugin calls this once per request, before its own method returns.
 */
public interface ResultCallback<T> {
	/** result is null when the call failed. */
	void onResult(T result);
}
