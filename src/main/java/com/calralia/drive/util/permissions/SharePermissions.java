package com.calralia.drive.util.permissions;

/**
 * Reads the permission bits of a folder's own rights (bits 0-6: the folder permission).
 */
public final class SharePermissions {

  public enum FolderPermission {
    NONE(0), READ(1), CREATE(2), CREATE_SUBFOLDERS(4), ADMIN(64);

    public final int bits;

    FolderPermission(int bits) {
      this.bits = bits;
    }
  }

  private SharePermissions() {
  }

  /** The highest folder permission the rights hold. */
  public static FolderPermission folderPermissionOf(int rights) {
    int bits = rights & 0x7F;
    FolderPermission result = FolderPermission.NONE;
    for (FolderPermission permission : FolderPermission.values()) {
      if (bits >= permission.bits) {
        result = permission;
      }
    }
    return result;
  }
}
