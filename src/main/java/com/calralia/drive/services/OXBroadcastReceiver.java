/*
 * Turns system and app broadcasts into sync work and user notifications. Boot and scheduled-alarm
 * broadcasts restart auto sync, reschedule, or start DispatcherService with a sync or quota
 * command, while sync status broadcasts become notifications. The status handlers act only when
 * the broadcast's package name extra equals this app's package, so the same actions sent by
 * another package are ignored. Start, completion and info notifications share one notification id,
 * so each replaces the one before it, while errors use their own id.
 */
package com.calralia.drive.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import logging.Logger;
import com.calralia.drive.DriveSettings;
import com.calralia.drive.OXDrive;
import com.calralia.drive.helpers.DriveHelper;
import com.calralia.drive.util.NotificationHelper;
import com.calralia.drive.model.entities.Command;
import com.calralia.drive.model.entities.SyncError;
import com.calralia.drive.model.entities.SyncInfo;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.vanilla.R;

public class OXBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            Logger.verbose(this, "Broadcast received: %1$s", intent);
        }

        // After a reboot the next sync is scheduled in every case; auto sync starts only when both
        // settings are on.
        if (isAction(intent, Intent.ACTION_BOOT_COMPLETED)) {
            if (DriveSettings.isAutoSyncEnabled() && DriveSettings.isAutoSyncOnStartup()) {
                OXDrive.getInstance().startAutoSync();
            }
            SyncScheduler.getInstance().scheduleNextSync();
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SCHEDULED_NEXT_SYNC")) {
            DispatcherService.requestSync(context);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SCHEDULED_NEXT_QUOTA_CHECK")) {
            // The next quota check is scheduled first, so the chain of checks does not depend on
            // this command running.
            SyncScheduler.getInstance().scheduleQuotaCheck();
            DispatcherService.startWithCommand(context, Command.CHECK_QUOTA);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SYNC_STARTED")) {
            showSyncStarted(context, intent);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SYNC_COMPLETED")) {
            showSyncCompleted(context, intent);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SYNC_INFO")) {
            showSyncInfo(context, intent);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.SYNC_ERROR")) {
            showSyncError(context, intent);
        } else if (isAction(intent, "com.calralia.drive.intent.Action.CANCEL_NOTIFICATION")) {
            DriveHelper.cancelNotification();
        }
    }

    private boolean isAction(final Intent intent, final String action) {
        // A null intent or action never matches, so such a broadcast falls through every branch.
        return intent != null && intent.getAction() != null ? intent.getAction().equals(action) : false;
    }

    private void showSyncStarted(final Context context, final Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME"), context.getPackageName())) {
            final Intent target = new Intent(context, BrowseFilesActivity.class);
            target.setAction(Intent.ACTION_MAIN);
            target.addCategory(Intent.CATEGORY_LAUNCHER);
            // Tapping opens the file browser as a launcher entry, and auto cancel removes the
            // notification on tap.
            NotificationHelper.create(R.string.notification_sync_title, R.string.notification_sync_message)
                .setIntent(target)
                .setAutoCancel(true)
                .show(R.id.notification_sync);
        }
    }

    private void showSyncCompleted(final Context context, final Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME"), context.getPackageName())) {
            String message = null;
            // Only the first non-zero count is shown, in the order available, download, edit,
            // delete, upload. Example: 0 available and 3 downloads give the download plural for 3,
            // whatever the later counts are.
            if (DriveHelper.getAvailableCount() != 0) {
                message = context.getResources().getQuantityString(R.plurals.notification_available, DriveHelper.getAvailableCount(), DriveHelper.getAvailableCount());
            } else if (DriveHelper.getDownloadCount() != 0) {
                message = context.getResources().getQuantityString(R.plurals.notification_download, DriveHelper.getDownloadCount(), DriveHelper.getDownloadCount());
            } else if (DriveHelper.getEditCount() != 0) {
                message = context.getResources().getQuantityString(R.plurals.notification_edit, DriveHelper.getEditCount(), DriveHelper.getEditCount());
            } else if (DriveHelper.getDeleteCount() != 0) {
                message = context.getResources().getQuantityString(R.plurals.notification_delete, DriveHelper.getDeleteCount(), DriveHelper.getDeleteCount());
            } else if (DriveHelper.getUploadCount() != 0) {
                message = context.getResources().getQuantityString(R.plurals.notification_upload, DriveHelper.getUploadCount(), DriveHelper.getUploadCount());
            }

            if (message != null) {
                final Intent target = new Intent(context, BrowseFilesActivity.class);
                target.setAction(Intent.ACTION_MAIN);
                target.addCategory(Intent.CATEGORY_LAUNCHER);
                NotificationHelper.create(R.string.notification_sync_complete_title, message)
                    .setIntent(target)
                    .show(R.id.notification_sync);
            } else {
                // With nothing to report, the started notification under the same id is removed.
                NotificationHelper.cancel(R.id.notification_sync);
            }
        }
    }

    private void showSyncInfo(final Context context, final Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME"), context.getPackageName())) {
            final SyncInfo syncInfo = intent.getParcelableExtra("com.calralia.drive.intent.Extra.SYNC_INFO");
            // A broadcast without sync info shows nothing; otherwise the info is passed on in the
            // activity intent.
            if (syncInfo != null) {
                final Intent target = new Intent(context, BrowseFilesActivity.class);
                target.setAction(Intent.ACTION_MAIN);
                target.addCategory(Intent.CATEGORY_LAUNCHER);
                target.putExtra("com.calralia.drive.intent.Extra.SYNC_INFO", syncInfo);
                NotificationHelper.create(syncInfo.notificationIconResId, syncInfo.titleResId, syncInfo.messageResId)
                    .setIntent(target)
                    .show(R.id.notification_sync);
            }
        }
    }

    private void showSyncError(final Context context, final Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME"), context.getPackageName())) {
            final SyncError syncError = intent.getParcelableExtra("com.calralia.drive.intent.Extra.SYNC_ERROR");
            if (syncError != null) {
                final Intent target = new Intent(context, BrowseFilesActivity.class);
                target.setAction(Intent.ACTION_MAIN);
                target.addCategory(Intent.CATEGORY_LAUNCHER);
                target.putExtra("com.calralia.drive.intent.Extra.SYNC_ERROR", syncError);
                // Errors use their own id, so later sync notifications do not replace them.
                NotificationHelper.create(R.drawable.ic_stat_alerts_and_states_error, R.string.notification_sync_error_title, syncError.message)
                    .setIntent(target)
                    .show(R.id.notification_error);
            }
        }
    }

}
