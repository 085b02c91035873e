/*
 * When applied to MainActivity, wires the back action across the "loading" and "preferences"
 * routes and binds the preferences up action for this back stack entry.
 */
package app.drive.fragments

import com.calralia.drive.R
import com.calralia.drive.ui.activities.MainActivity
import routing.NavigationActions
import androidx.navigation.NavBackStackEntry

internal class PreferencesNavigationAction(private val scope: NavBackStackEntry) : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        activity.setBackAction(NavigationActions.backAction(scope, "loading", "preferences"))
        activity.setNavigationAction(R.id.action_preferences_fragment, NavigationActions.upAction(scope, "preferences"))
    }
}
