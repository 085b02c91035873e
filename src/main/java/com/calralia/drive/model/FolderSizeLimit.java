package com.calralia.drive.model;

/** A size limit of the drive folder, in bytes; 0 for none. */
public interface FolderSizeLimit {
    long getBytes();
}
