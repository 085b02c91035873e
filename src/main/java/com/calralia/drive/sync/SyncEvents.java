package com.calralia.drive.sync;

/** Whether the command queue is syncing now, whether a run has completed, and the error of the last run. */
public final class SyncEvents {
  private static volatile boolean running;
  private static volatile boolean completed;
  private static volatile String lastError;
  private static volatile Throwable lastFailure;
  private static volatile int runs;

  private SyncEvents() {
  }

  /** A file entry was deleted here (posted on the app's EventBus for the screens that show it). */
  public static final class FileDeleted {
    public final app.files.FileInfo fileInfo;

    public FileDeleted(app.files.FileInfo fileInfo) {
      this.fileInfo = fileInfo;
    }
  }

  /** Posts [event] on the app's EventBus. */
  public static void post(Object event) {
    app.sync2.EventBus.post(event);
  }

  public static void markSyncStarted() {
    running = true;
    lastError = null;
    lastFailure = null;
  }

  public static void markSyncStopped() {
    running = false;
    completed = true;
    runs++;
  }

  /** How many runs of the queue have ended since the app started. */
  public static int getRuns() {
    return runs;
  }

  public static boolean isSyncRunning() {
    return running;
  }

  /** True once a run of the queue has completed since the app started. */
  public static boolean hasCompleted() {
    return completed;
  }

  /** A command of the current or last run failed with [message]. */
  public static void markError(String message) {
    lastError = message;
  }

  /** A task of the current or last run failed with [failure] (e.g. the server's error), told as [message]. */
  public static void markError(Throwable failure, String message) {
    lastFailure = failure;
    lastError = message;
  }

  /** The failure of the current or last run as the task had it; null when it had none or only its message. */
  public static Throwable getLastFailure() {
    return lastFailure;
  }

  /** The message of the error of the current or last run; null when it had none. */
  public static String getLastError() {
    return lastError;
  }
}
