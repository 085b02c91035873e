package com.calralia.drive.helpers;

import java.util.concurrent.atomic.AtomicInteger;

/** Counters of one run of the command queue: commands applied, transfers pending, errors. */
public final class SyncCounters {
  private static final AtomicInteger commands = new AtomicInteger();
  private static final AtomicInteger pending = new AtomicInteger();
  private static final AtomicInteger errors = new AtomicInteger();

  private SyncCounters() {
  }

  static void countCommand() {
    commands.incrementAndGet();
  }

  static void countPending(int delta) {
    pending.addAndGet(delta);
  }

  static void countError() {
    errors.incrementAndGet();
  }

  public static int getErrors() {
    return errors.get();
  }

  public static void resetCounters() {
    commands.set(0);
  }

  public static void resetPending() {
    pending.set(0);
  }

  public static void resetErrors() {
    errors.set(0);
  }
}
