/*
 * Builds and posts notifications through the application context. The upload, sync and error
 * channel ids come from string resources, and each create*Channel extension registers one channel
 * under its id. createNotificationBuilder targets a channel id, defaulting to sync, and
 * showNotification posts the result.
 */
package app.sync2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.core.VersionInfo
import com.calralia.drive.R

val uploadChannelName: String
    get() = VersionInfo.appContext().getString(R.string.uploadChannelId)

val syncChannelName: String
    get() = VersionInfo.appContext().getString(R.string.syncChannelId)

val notificationManager: NotificationManager
    get() = VersionInfo.appContext()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val errorChannelName: String
    get() = VersionInfo.appContext().getString(R.string.errorChannelId)

fun createNotificationBuilder(
    channelId: String = syncChannelName,
    iconResService: Int = R.drawable.ic_cloud_notification
): NotificationCompat.Builder {
    // Every builder auto-cancels when tapped and opens the FileIntents launch intent; the
    // timestamp is taken when the builder is made, not when it is posted.
    return NotificationCompat.Builder(VersionInfo.appContext(), channelId)
        .setSmallIcon(iconResService)
        .setWhen(System.currentTimeMillis())
        .setAutoCancel(true)
        .setContentIntent(FileIntents.launchIntent(VersionInfo.appContext()).createActivityPendingIntent())
}

/**
 * NotificationChannel exists only on API 26 and later. Creating a channel whose id already exists
 * updates only its name and description.
 */
fun Context.createProgressChannel() {
    val manager = notificationManager
    val notificationChannel = NotificationChannel(uploadChannelName, getString(R.string.uploadChannelName), NotificationManager.IMPORTANCE_DEFAULT)
    notificationChannel.description = ""
    manager.createNotificationChannel(notificationChannel)
}

fun Context.createSilentChannel() {
    val manager = notificationManager
    val notificationChannel = NotificationChannel(
        syncChannelName, getString(R.string.syncChannelName), NotificationManager.IMPORTANCE_LOW
    )
    // Low importance with no sound or vibration keeps sync notifications quiet, and private
    // visibility hides their content on a secure lock screen.
    notificationChannel.enableVibration(false)
    notificationChannel.setSound(null, null)
    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    manager.createNotificationChannel(notificationChannel)
}

fun Context.createErrorChannel() {
    val manager = notificationManager
    val notificationChannel = NotificationChannel(
        errorChannelName, getString(R.string.errorChannelName), NotificationManager.IMPORTANCE_DEFAULT
    )
    notificationChannel.description = ""
    manager.createNotificationChannel(notificationChannel)
}

fun NotificationCompat.Builder.setContentTitleRes(resId: Int): NotificationCompat.Builder {
    return setContentTitle(VersionInfo.appContext().getString(resId))
}

fun NotificationCompat.Builder.setContentTitleResource(resId: Int): NotificationCompat.Builder {
    return setContentTitle(VersionInfo.appContext().getString(resId))
}

fun NotificationCompat.Builder.showNotification(id: Int) {
    notificationManager.notify(id, build())
}

fun Intent.createActivityPendingIntent(): PendingIntent {
    // Request code 0 on every call means an equal Intent maps to the same PendingIntent, and
    // FLAG_IMMUTABLE stops senders from filling in the intent.
    return PendingIntent.getActivity(VersionInfo.appContext(), 0, this,
        PendingIntent.FLAG_IMMUTABLE)
}
