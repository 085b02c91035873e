package com.calralia.drive.helpers;

import android.content.Context;
import android.content.Intent;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.services.PhotoUploader;
import com.calralia.drive.services.PhotostreamMonitor;

import java.io.File;

import app.settings.AppSettings;

/**
 * The device folders of the automatic upload (setting mAutomaticUploadPaths, chosen in AutomaticUploadFromActivity):
 * which files it takes, and the upload of those not uploaded yet.
 */
public final class PhotoStreamHelper {
    public static final String PATHS = "com.calralia.drive.model.Settings.mAutomaticUploadPaths";

    private PhotoStreamHelper() {
    }

    /** A file the automatic upload leaves alone: it is off, or the file lies in none of its folders. */
    public static boolean isExcluded(File file) {
        if (!DriveSettings.isPhotostreamEnabled()) {
            return true;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        for (String path : AppSettings.getStringSet(PATHS)) {
            if (parent != null && parent.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
                return false;
            }
        }
        return true;
    }

    /** Has the automatic upload's monitor upload what its folders hold that is not uploaded yet (syncPhotos). */
    public static void scheduleImport(Context context) {
        context.startService(new Intent(context, PhotostreamMonitor.class));
    }

    /** Uploads the files of the automatic upload's folders that are not uploaded yet. */
    public static void syncPhotos(Context context) {
        for (String path : AppSettings.getStringSet(PATHS)) {
            File[] files = new File(path).listFiles(File::isFile);
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (!isExcluded(file)) {
                    new PhotoUploader().upload(file.getParent(), file.getName());
                }
            }
        }
    }
}
