package com.calralia.drive.view.common.errors

import android.app.Activity
import com.calralia.drive.data.events.SyncErrorEvent
import com.calralia.drive.data.events.SyncErrorType
import com.calralia.drive.ui.activities.LogoutActivity

/** Errors that no single screen can mend: a lost session logs out. */
object ErrorHandler {
    /** True when the error was handled here and the screen has nothing more to do. */
    @JvmStatic
    fun handle(event: SyncErrorEvent, activity: Activity): Boolean {
        if (event.type == SyncErrorType.SESSION) {
            LogoutActivity.start(activity)
            return true
        }
        return false
    }
}
