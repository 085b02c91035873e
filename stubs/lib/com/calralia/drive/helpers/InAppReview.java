package com.calralia.drive.helpers;

import android.app.Activity;

/**
 * Stand-in for the app store's in-app review: the review service is not to be had here, so a
 * review is never available and no request is made.
 */
public final class InAppReview {

	/** Hears that a review request is done. */
	public interface Listener {
		void onComplete(Object task);
	}

	public static final InAppReview instance = new InAppReview();

	private InAppReview() {
	}

	public boolean isAvailable() {
		return false;
	}

	public void requestReview(Activity activity, Listener listener) {
		listener.onComplete(null);
	}
}
