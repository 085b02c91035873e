package com.calralia.drive.services;

import android.os.FileObserver;

import com.calralia.drive.helpers.PhotoStreamHelper;

import java.io.File;

/** Watches one device folder of the automatic upload: a file written or moved into it is uploaded. */
public class DirectoryWatcher extends FileObserver {
    private final String path;

    public DirectoryWatcher(PhotostreamMonitor monitor, String path) {
        super(new File(path), CLOSE_WRITE | MOVED_TO);
        this.path = path;
    }

    @Override
    public void onEvent(int event, String name) {
        if (name != null && !PhotoStreamHelper.isExcluded(new File(path, name))) {
            new PhotoUploader().upload(path, name);
        }
    }
}
