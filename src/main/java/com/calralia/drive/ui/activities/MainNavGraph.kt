package com.calralia.drive.ui.activities

import android.app.Activity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.get
import com.calralia.drive.R

/**
 * The NavController the main screen's fragments find on its container (About's imprint): the main screen itself as
 * start, where the fragments are shown by [MainActivity], and the screens the actions open.
 */
internal object MainNavGraph {
    fun controller(activity: Activity): NavController = NavController(activity).apply {
        navigatorProvider.addNavigator(MainScreenNavigator())
        navigatorProvider.addNavigator(ActivityNavigator(activity))
        graph = createGraph(startDestination = R.id.main_screen_destination) {
            destination(NavDestinationBuilder(provider[MainScreenNavigator::class], R.id.main_screen_destination))
            activity(R.id.imprint_destination) { activityClass = ImprintActivity::class }
            action(R.id.action_about_to_imprint) { destinationId = R.id.imprint_destination }
        }
    }

    /** The main screen: its fragments come and go through MainActivity, not through the NavController. */
    @Navigator.Name("main")
    private class MainScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }
}
