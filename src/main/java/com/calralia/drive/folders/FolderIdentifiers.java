package com.calralia.drive.folders;

import app.root.RootIds;
import app.root.RootType;

/**
 * The root folder ids of the drive, as {@link RootIds} keeps them (by the {@link RootType} of the
 * same name); null while a root is unknown.
 */
public final class FolderIdentifiers {
  private FolderIdentifiers() {
  }

  public static String getIdentifier(FolderKind kind) {
    return getRootId(kind);
  }

  public static String getRootId(FolderKind kind) {
    String id = RootIds.idFor(RootType.valueOf(kind.name()));
    return id.isEmpty() ? null : id;
  }

  /** The root folder id of {@code kind} (see {@link #getRootId}). */
  public static String getId(FolderKind kind) {
    return getRootId(kind);
  }

  /** The root folder id of {@code kind} (see {@link #getRootId}). */
  public static String of(FolderKind kind) {
    return getRootId(kind);
  }

  /** The root folder id of {@code kind} (see {@link #getRootId}). */
  public static String forKind(FolderKind kind) {
    return getRootId(kind);
  }
}
