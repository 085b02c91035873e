package com.calralia.drive.model.types;

/**
 * A folder's own rights as the server sends them (own_rights): bits 0-6 the folder permission (1 see, 2 create
 * objects, 4 create subfolders), bits 7-13 read, 14-20 write and 21-27 delete objects, bit 28 administration.
 */
public final class FolderRights {
    public enum Permission {
        NONE,
        READ,
        WRITE,
        ADMIN
    }

    private FolderRights() {
    }

    /** The most the rights allow: administration, changing (creating, writing or deleting), reading, or nothing. */
    public static Permission parse(int ownRights) {
        int folder = ownRights & 0x7F;
        int read = (ownRights >> 7) & 0x7F;
        int write = (ownRights >> 14) & 0x7F;
        int delete = (ownRights >> 21) & 0x7F;
        if (((ownRights >> 28) & 1) != 0) {
            return Permission.ADMIN;
        }
        if (folder >= 2 || write > 0 || delete > 0) {
            return Permission.WRITE;
        }
        if (folder > 0 || read > 0) {
            return Permission.READ;
        }
        return Permission.NONE;
    }
}
