package com.calralia.drive.view.helpers;

import android.os.Handler;
import android.os.Looper;

/** Tells its listener, on the main thread, once a delay has passed. */
public class SplashDelay {

	public interface Listener {
		void onPostResume(Handler handler);
	}

	private final Listener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SplashDelay(Listener listener) {
		this.listener = listener;
	}

	/** Starts the delay anew: the listener hears of it [delayMillis] from now. */
	public void start(long delayMillis) {
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(() -> listener.onPostResume(handler), delayMillis);
	}
}
