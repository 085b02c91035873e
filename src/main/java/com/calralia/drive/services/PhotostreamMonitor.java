/*
 * Runs a photo sync through PhotoStreamHelper for each intent queued to this IntentService. It
 * also keeps directory watchers, one per absolute directory path. Bound clients reach the instance
 * through LocalBinder and call addWatch, removeWatch or stopAllWatches. The watcher map is shared
 * between these calls and is only touched under lock. onDestroy stops every watcher, and
 * onStartCommand makes the service sticky only while the photo stream setting is on.
 */
package com.calralia.drive.services;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calralia.drive.helpers.PhotoStreamHelper;
import com.calralia.drive.DriveSettings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotostreamMonitor extends IntentService {

    /**
     * Keyed by absolute directory path, so removeWatch must pass exactly the path that addWatch
     * stored.
     */
    private final Map<String, DirectoryWatcher> watchers = new HashMap<String, DirectoryWatcher>();
    private final Object lock = new Object();
    private final IBinder binder;

    public PhotostreamMonitor() {
        super("PhotostreamMonitor");
        binder = new LocalBinder();
    }

    /**
     * A file path is reduced to its parent directory, so two files in one folder share a single
     * watcher. Null or nonexistent paths are ignored.
     */
    public void addWatch(File path) {
        if(path == null || !path.exists()) {
            return;
        }

        final String dirPath;
        if(path.isDirectory()) {
            dirPath = path.getAbsolutePath();
        } else {
            dirPath = path.getParentFile().getAbsolutePath();
        }

        // The check and the put happen together under the lock, so concurrent calls cannot start
        // two watchers for the same directory.
        synchronized(lock) {
            if(!this.watchers.containsKey(dirPath)) {
                DirectoryWatcher newWatcher = new DirectoryWatcher(this, dirPath);
                this.watchers.put(dirPath, newWatcher);
                newWatcher.startWatching();
            }
        }
    }

    public void stopAllWatches() {
        synchronized(this.lock) {
            for(DirectoryWatcher watcher : this.watchers.values()) {
                watcher.stopWatching();
            }

            // Clearing after stopping lets a later addWatch for the same directory create a new
            // watcher.
            this.watchers.clear();
        }
    }

    public void stopService() {
        this.stopSelf();
    }

    /**
     * Only the map removal is locked; stopWatching runs after the lock is released. An unknown
     * path does nothing.
     */
    public void removeWatch(String watchLocation) {
        DirectoryWatcher watcher = null;
        synchronized(this.lock) {
            watcher = this.watchers.remove(watchLocation);
        }
        if(watcher != null) {
            watcher.stopWatching();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Watchers are stopped before the base class tears the service down.
        this.stopAllWatches();
        super.onDestroy();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        PhotoStreamHelper.syncPhotos(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The super call queues the intent for onHandleIntent, but its return value is replaced by
        // one based on the photo stream setting.
        super.onStartCommand(intent, flags, startId);
        return DriveSettings.isPhotostreamEnabled() ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    /**
     * In-process binder that returns the service itself, so bound clients can call its watch
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public PhotostreamMonitor getService() {
            return PhotostreamMonitor.this;
        }
    }
}
