package com.calralia.core.task;

/**
 * A unit of background work run by a {@link TaskQueue}; its listener hears how it ended.
 */
public abstract class Task<T> implements Runnable {

  /** Told on the queue's thread when a task ended. */
  public interface Listener {
    void onTaskFailed(Task<?> task, Result<?> result);

    void onTaskSucceeded(Task<?> task, Result<?> result);
  }

  private final Listener listener;
  private volatile boolean cancelled;

  protected Task(Listener listener) {
    this.listener = listener;
  }

  /** The work; it may check {@link #isCancelled()} between its steps. */
  protected abstract T execute() throws Exception;

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public final void run() {
    Result<T> result;
    try {
      T value = execute();
      result = cancelled ? Result.<T>cancelled() : Result.success(value);
    } catch (Exception e) {
      result = cancelled ? Result.<T>cancelled() : Result.<T>failure(e);
    }
    if (listener == null) {
      return;
    }
    if (result.isSuccess()) {
      listener.onTaskSucceeded(this, result);
    } else {
      listener.onTaskFailed(this, result);
    }
  }
}
