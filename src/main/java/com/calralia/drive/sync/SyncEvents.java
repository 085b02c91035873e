package com.calralia.drive.sync;

/** Whether the command queue is syncing now. */
public final class SyncEvents {
  private static volatile boolean running;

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
  }

  public static void markSyncStopped() {
    running = false;
  }

  public static boolean isSyncRunning() {
    return running;
  }
}
