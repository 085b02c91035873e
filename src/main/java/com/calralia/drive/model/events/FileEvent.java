package com.calralia.drive.model.events;

import com.calralia.drive.model.entities.FileInfo;

/** An entry changed: {@link #CHANGED} (its content), {@link #CREATED} or {@link #UPDATED} (its record). */
public class FileEvent {
    public static final int CHANGED = 1;
    public static final int CREATED = 2;
    public static final int UPDATED = 3;

    private final FileInfo fileInfo;
    private final int type;

    public FileEvent(FileInfo fileInfo, int type) {
        this.fileInfo = fileInfo;
        this.type = type;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public int getType() {
        return type;
    }
}
