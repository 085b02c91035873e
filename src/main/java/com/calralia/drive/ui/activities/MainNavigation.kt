package com.calralia.drive.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The main screen's navigation as its fragments use it: screens of the bottom bar and the screens opened on them. */
interface MainNavigation {

    /** Opens [fragment] with [arguments] on top of the current screen of the bottom-bar item [navigationId]. */
    fun navigate(navigationId: Int, fragment: Fragment, arguments: Bundle?)

    /** Opens [fragment] with [arguments] on top of the screen whose tag is [tag]. */
    fun navigate(tag: String, fragment: Fragment, arguments: Bundle?)

    /** Opens [fragment] with [arguments] on top of the current screen. */
    fun navigate(fragment: Fragment, arguments: Bundle?)

    /** Replaces the screen of the bottom-bar item [navigationId] by [fragment] and selects the item. */
    fun replaceFragment(navigationId: Int, fragment: Fragment)

    /** Like [replaceFragment], for a change of the file root. */
    fun switchRoot(navigationId: Int, fragment: Fragment)

    /** Back to the start screen. */
    fun reset()

    /** True where the items stand beside the screen rather than below it. */
    fun hasSideNavigation(): Boolean

    /** Where a screen of files was opened from: the timeline (the history of the events). */
    enum class Origin { History }

    companion object {
        val History = Origin.History
    }
}
