/*
 * Reacts to the boot-completed broadcast, but only when a session is logged in and its prefs mark
 * it active. Then it restarts the photo stream if both auto sync and photo stream are enabled. In
 * either case it enqueues a one-time work request that schedules the quota check.
 */
package com.calralia.drive.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calralia.drive.OXDrive;
import com.calralia.drive.session.SessionManager;
import com.calralia.drive.config.AppConfig;
import com.calralia.drive.DriveSettings;
import com.calralia.drive.quota.ScheduleCheckQuotaWorker;

/**
 * {@link BootReceiver} starts the photo stream on device boot.
 *
 */
public class BootReceiver extends BaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver handles the broadcast before these checks run.
        super.onReceive(context, intent);
        if (isAction(intent, Intent.ACTION_BOOT_COMPLETED) && SessionManager.getInstance().isLoggedIn()
            && AppConfig.SessionPrefs.isActive()) {
            // Both settings must be on; auto sync alone does not restart the photo stream.
            if (DriveSettings.isAutoSyncEnabled() && DriveSettings.isPhotostreamEnabled()) {
                OXDrive.getInstance().startPhotoStream();
            }

            OneTimeWorkRequest oneTimeWorkRequest = ScheduleCheckQuotaWorker.Companion.createRequest();

            // Using a unique name with KEEP means a pending request under "schedule_check_quota"
            // stays, and the new one is dropped. This keeps repeated boot broadcasts from stacking
            // quota checks.
            WorkManager.getInstance(OXDrive.getInstance()).enqueueUniqueWork("schedule_check_quota", ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
        }
    }
}
