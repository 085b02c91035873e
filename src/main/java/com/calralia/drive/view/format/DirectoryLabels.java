package com.calralia.drive.view.format;

import com.calralia.drive.model.entities.FileInfo;

/** The names folders are shown by: the last part of their drive path, "/" for a root. */
public final class DirectoryLabels {
    private DirectoryLabels() {
    }

    public static String getDisplayName(FileInfo directory) {
        String path = directory.getDirectory();
        if (path == null || path.equals("/")) {
            return "/";
        }
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
