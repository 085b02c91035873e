package link

import android.app.Activity
import app.drive.link.LinkTracker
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

    /** True while [activity] is the screen set up last and its enter animation still runs (app.drive.link.LinkTracker). */
    fun isLinked(activity: Activity): Boolean = LinkTracker.current === activity && !LinkTracker.entered
}
