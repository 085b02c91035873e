package com.calralia.drive.exception;

import timber.log.Timber;

/** Records an exception the app caught and went on after, in the app's log. */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.w(throwable, "Reported exception");
    }
}
