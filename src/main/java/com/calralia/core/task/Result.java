package com.calralia.core.task;

/** The outcome of a {@link Task}: its value, the error it failed with, or its cancellation. */
public final class Result<T> {
  private final T value;
  private final Throwable error;
  private final boolean cancelled;

  private Result(T value, Throwable error, boolean cancelled) {
    this.value = value;
    this.error = error;
    this.cancelled = cancelled;
  }

  static <T> Result<T> success(T value) {
    return new Result<T>(value, null, false);
  }

  static <T> Result<T> failure(Throwable error) {
    return new Result<T>(null, error, false);
  }

  static <T> Result<T> cancelled() {
    return new Result<T>(null, null, true);
  }

  public boolean isSuccess() {
    return !cancelled && error == null;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public T getValue() {
    return value;
  }

  public Throwable getError() {
    return error;
  }
}
