package com.calralia.core.util;

/** Casts a loosely typed item (a task's result, say) to the type expected. */
public final class ItemConverter {
  private ItemConverter() {
  }

  /** [item] as [type], or null when it is not one. */
  public static <T> T convert(Class<T> type, Object item) {
    return type.isInstance(item) ? type.cast(item) : null;
  }

  /** [item] as [type], or null when it is not one: {@link #convert} as the menus call it. */
  public static <T> T safeCast(Class<T> type, Object item) {
    return convert(type, item);
  }
}
