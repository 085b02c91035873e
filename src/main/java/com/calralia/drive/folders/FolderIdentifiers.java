package com.calralia.drive.folders;

import com.calralia.drive.security.Session;

/**
 * The root folder ids of the drive: the private root is the session's infostore folder.
 */
public final class FolderIdentifiers {
  private FolderIdentifiers() {
  }

  public static String getRootId(FolderKind kind) {
    return kind == FolderKind.Private ? Session.getInstance().getInfoStoreId() : null;
  }
}
