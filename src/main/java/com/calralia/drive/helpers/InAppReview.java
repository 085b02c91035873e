package com.calralia.drive.helpers;

import android.app.Activity;

/**
 * The request for a store review. This build ships through no app store, so no review flow is
 * available and none is requested.
 */
public final class InAppReview {
  public static final InAppReview instance = new InAppReview();

  /** Told when the review flow ended. */
  public interface Listener {
    void onComplete(Object task);
  }

  private InAppReview() {
  }

  public boolean isAvailable() {
    return false;
  }

  public void requestReview(Activity activity, Listener listener) {
    listener.onComplete(null);
  }
}
