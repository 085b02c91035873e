package com.calralia.drive.location;

/** Where local content lives: the synchronized files, or the cache. */
public enum LocationType {
  Files, Cache
}
