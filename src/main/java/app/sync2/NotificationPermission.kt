package app.sync2

import android.os.Build

/** Posting notifications needs the user's permission from Android 13 on. */
object NotificationPermission {
    @JvmStatic
    fun isRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
