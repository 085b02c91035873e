package com.calralia.drive.model;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.FileInfo;

/** The stored entries of the local drive tree. */
public final class FileHierarchy {
    private FileHierarchy() {
    }

    /** The entry as the database holds it now (by its local path); null when it is gone. */
    public static FileInfo reload(FileInfo fileInfo) {
        if (fileInfo == null) {
            return null;
        }
        return new Select().from(FileInfo.class).where("Path = ?", fileInfo.getPath()).executeSingle();
    }
}
