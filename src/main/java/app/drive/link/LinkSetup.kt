package app.drive.link

import android.app.Activity

/** Marks a screen as set up for links: the screen in front is the one [LinkTracker] knows. */
object LinkSetup {

    @JvmStatic
    fun init(activity: Activity) {
        LinkTracker.current = activity
        LinkTracker.entered = false
    }

    /** Like [init], then puts the screen's content in place. */
    @JvmStatic
    fun initWithContent(activity: Activity, content: () -> Unit) {
        init(activity)
        content()
    }
}

/** The screen set up last and whether its enter animation is over. */
object LinkTracker {

    @JvmStatic
    var current: Activity? = null

    @JvmStatic
    var entered = false

    @JvmStatic
    fun trackEnterComplete(activity: Activity) {
        if (current === activity) entered = true
        link.LinkCallbacks.entered(activity)
    }
}
