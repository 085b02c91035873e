package com.calralia.drive.folders;

/** The drive's root folders. */
public enum FolderKind {
  Private, Public, Shared
}
