package com.calralia.core.util;

/** Casts a loosely typed item (a task's result, say) to the type expected. */
public final class ItemConverter {
  private ItemConverter() {
  }

  /** [item] as [type], or null when it is not one. */
  public static <T> T convert(Class<T> type, Object item) {
    return type.isInstance(item) ? type.cast(item) : null;
  }
}
