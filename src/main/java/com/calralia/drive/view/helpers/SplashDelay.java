package com.calralia.drive.view.helpers;

import android.os.Handler;
import android.os.Looper;

/** Tells its listener, on the main thread, once a delay has passed. */
public final class SplashDelay {

  public interface Listener {
    void onPostResume(Handler handler);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Listener listener;

  public SplashDelay(Listener listener) {
    this.listener = listener;
  }

  /** (Re)starts the delay of [millis]. */
  public void start(long millis) {
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(() -> listener.onPostResume(handler), millis);
  }
}
