package com.calralia.drive.sync;

/** Whether the command queue is syncing now. */
public final class SyncEvents {
  private static volatile boolean running;

  private SyncEvents() {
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
