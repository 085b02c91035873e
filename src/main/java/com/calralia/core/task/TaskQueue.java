package com.calralia.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public final class TaskQueue {
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public void enqueue(Task<?> task) {
    executor.execute(task);
  }
}
