package com.calralia.drive.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.OXDrive;

/**
 * Sets the alarms OXBroadcastReceiver turns into work: the next automatic sync (while automatic sync
 * is on) and the next daily quota check.
 */
public final class SyncScheduler {
  static final long SYNC_INTERVAL = AlarmManager.INTERVAL_HOUR;
  static final long QUOTA_INTERVAL = AlarmManager.INTERVAL_DAY;
  private static final SyncScheduler instance = new SyncScheduler();

  private SyncScheduler() {
  }

  public static SyncScheduler getInstance() {
    return instance;
  }

  public void scheduleNextSync() {
    if (DriveSettings.isAutoSyncEnabled()) {
      schedule("com.calralia.drive.intent.Action.SCHEDULED_NEXT_SYNC", SYNC_INTERVAL);
    } else {
      alarmManager().cancel(pendingIntent("com.calralia.drive.intent.Action.SCHEDULED_NEXT_SYNC"));
    }
  }

  public void scheduleQuotaCheck() {
    schedule("com.calralia.drive.intent.Action.SCHEDULED_NEXT_QUOTA_CHECK", QUOTA_INTERVAL);
  }

  private void schedule(String action, long delay) {
    alarmManager().set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent(action));
  }

  private static AlarmManager alarmManager() {
    return (AlarmManager) OXDrive.getInstance().getSystemService(Context.ALARM_SERVICE);
  }

  private static PendingIntent pendingIntent(String action) {
    Context context = OXDrive.getInstance();
    Intent intent = new Intent(action).setPackage(context.getPackageName());
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
