@file:JvmName("Destinations")

package app.drive.navigation

import androidx.navigation.NavDestination

/** The route a screen shows while its content loads. */
const val LOADING = "loading"

/** Whether [destination] shows content (anything but the loading placeholder). */
fun isContentDestination(destination: NavDestination): Boolean = destination.route != null && destination.route != LOADING
