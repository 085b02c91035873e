package com.calralia.drive.util;

import java.io.File;

/** Local file names. */
public final class FileNames {
    private FileNames() {
    }

    /** The file [name] in the local folder [directory]. */
    public static File resolve(File directory, String name) {
        return new File(directory, name);
    }
}
