/*
 * Extension helpers that let a fragment reach its host activity, either as MainActivity or through
 * its navigation and toolbar interfaces.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.MainNavigation
import com.calralia.drive.ui.activities.MainToolbar

fun Fragment.findMainNavigation(): MainNavigation? {
    // The safe cast returns null when the host does not implement MainNavigation.
    return requireActivity() as? MainNavigation
}

fun Fragment.findMainToolbar(): MainToolbar {
    return requireMainActivity().ifCurrentFragment(this)
}

/**
 * The hard cast throws when the host is not MainActivity, and the three helpers below rely on it.
 */
fun Fragment.requireMainActivity(): MainActivity = requireActivity() as MainActivity
fun Fragment.asMainNavigation(): MainNavigation = requireMainActivity()
fun Fragment.asMainToolbar(): MainToolbar = requireMainActivity()
fun Fragment.requireNavigator(): MainNavigation = requireMainActivity()
