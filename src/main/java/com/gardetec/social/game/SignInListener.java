/*
 * Callback pair that receives the outcome of each sign-in attempt.
 */
package com.gardetec.social.game;

public interface SignInListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
