package com.calralia.drive.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calralia.drive.OXDrive;
import com.calralia.drive.R;

import app.sync2.NotificationChannelsKt;

/**
 * Builds and shows the app's notifications on the sync channel: a title and message (resources or
 * text), optionally an icon, and the activity a tap opens.
 */
public final class NotificationHelper {
  private final NotificationCompat.Builder builder;

  private NotificationHelper(int iconResId, CharSequence title, CharSequence message) {
    builder = NotificationChannelsKt.createNotificationBuilder(NotificationChannelsKt.getSyncChannelName(), iconResId)
        .setContentTitle(title)
        .setContentText(message)
        .setAutoCancel(false);
  }

  public static NotificationHelper create(int titleResId, int messageResId) {
    return create(R.drawable.ic_cloud_notification, titleResId, messageResId);
  }

  public static NotificationHelper create(int titleResId, String message) {
    return create(R.drawable.ic_cloud_notification, titleResId, message);
  }

  public static NotificationHelper create(int iconResId, int titleResId, int messageResId) {
    return create(iconResId, titleResId, OXDrive.getInstance().getString(messageResId));
  }

  public static NotificationHelper create(int iconResId, int titleResId, String message) {
    return new NotificationHelper(iconResId, OXDrive.getInstance().getString(titleResId), message);
  }

  /** The activity a tap on the notification opens. */
  public NotificationHelper setIntent(Intent intent) {
    builder.setContentIntent(NotificationChannelsKt.createActivityPendingIntent(intent));
    return this;
  }

  public NotificationHelper setAutoCancel(boolean autoCancel) {
    builder.setAutoCancel(autoCancel);
    return this;
  }

  public void show(int id) {
    NotificationChannelsKt.showNotification(builder, id);
  }

  public static void cancel(int id) {
    Context context = OXDrive.getInstance();
    NotificationManagerCompat.from(context).cancel(id);
  }
}
