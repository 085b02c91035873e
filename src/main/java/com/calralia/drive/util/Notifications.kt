package com.calralia.drive.util

import androidx.core.app.NotificationManagerCompat
import com.calralia.drive.OXDrive

object Notifications {
    @JvmStatic
    fun cancel(id: Int) = NotificationManagerCompat.from(OXDrive.getInstance()).cancel(id)
}
