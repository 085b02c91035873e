package com.calralia.drive.folders;

/** The drive's roots, as the older files name them: each stands for the {@link app.root.RootType} of its name. */
public enum FolderKind {
  Private, Public, Shared
}
