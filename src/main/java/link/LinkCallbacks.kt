package link

import android.app.Activity
import app.drive.link.LinkTracker

/** Work a screen puts off until its enter animation is over (LinkTracker.trackEnterComplete). */
object LinkCallbacks {
    private val pending = mutableMapOf<Activity, MutableList<() -> Unit>>()

    /** Runs [block] once [activity] has entered; at once if it has already. */
    fun onLinked(activity: Activity, block: () -> Unit) {
        if (!LinkUtils.isLinked(activity)) {
            block()
        } else {
            pending.getOrPut(activity) { mutableListOf() }.add(block)
        }
    }

    /** Runs what waits for [activity]. */
    @JvmStatic
    fun entered(activity: Activity) {
        pending.remove(activity)?.forEach { it() }
    }
}
