package com.rhtjvfk.dotasih167751;

/** Stand-in for Airpush's SDK: the callbacks of an in-app banner. */
public interface AdCallbackListener {
	interface MraidCallbackListener {
		void noAdAvailableListener();

		void onAdClickListener();

		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String message);
	}
}
