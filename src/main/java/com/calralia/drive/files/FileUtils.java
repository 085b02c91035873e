package com.calralia.drive.files;

import java.io.File;

/** Local folders of the app. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The folder [name] in [parent], created where it is missing. */
    public static File getFolder(File parent, String name) {
        File folder = new File(parent, name);
        folder.mkdirs();
        return folder;
    }
}
