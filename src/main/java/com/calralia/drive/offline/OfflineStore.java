package com.calralia.drive.offline;

import com.calralia.drive.model.entities.FileInfo;

/** Whether an entry is kept on the device for offline use (its record's offline flag; the caller saves it). */
public final class OfflineStore {
    private OfflineStore() {
    }

    public static boolean isOffline(FileInfo fileInfo) {
        return fileInfo.isOfflineAvailable();
    }

    public static void setOffline(FileInfo fileInfo, boolean offline) {
        fileInfo.setOfflineAvailable(offline);
    }
}
