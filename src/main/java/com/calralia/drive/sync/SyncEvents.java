package com.calralia.drive.sync;

import android.os.Handler;
import android.os.Looper;
import app.root.RootIds;
import app.root.RootType;
import events.SyncEvent;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;
import state.ResultState;

/**
 * Whether the command queue is syncing now, whether a run has completed, and the error of the last run. Each sync,
 * whoever asked for it, tells the lists of every root (a sync covers them all) through a [SyncEvent]: loading when it
 * starts, then success or its failure (the server's error, e.g. a client version it no longer serves, as the failed
 * task had it).
 */
public final class SyncEvents {
  private static volatile boolean running;
  private static volatile boolean completed;
  private static volatile String lastError;
  private static volatile Throwable lastFailure;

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
    tell(new ResultState.Loading());
  }

  public static void markSyncStopped() {
    running = false;
    completed = true;
    tell(lastError == null ? new ResultState.Success<>(Unit.INSTANCE)
        : new ResultState.Failure(lastFailure != null ? lastFailure : new IOException(lastError)));
  }

  /**
   * Posts [state] to the lists of each root, and to those over all roots (the global root's), on the main thread where
   * they take it (the sync ends on its own thread).
   */
  private static void tell(Object state) {
    Set<String> roots = new LinkedHashSet<>();
    for (RootType type : RootType.values()) {
      roots.add(RootIds.idFor(type));
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      for (String root : roots) {
        post(new SyncEvent(root, state));
      }
    });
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
