package link

import android.app.Activity
import logging.Logger

/** Runs the steps of a screen that opened from an intent. */
object LinkUtils {
    /** Runs [block]; an intent the screen cannot work with ends the screen instead of leaving it blank. */
    fun runSafely(activity: Activity, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Logger.error(e, "cannot open ${activity.javaClass.simpleName}")
            activity.finish()
        }
    }
}
