@file:JvmName("NavigationExtensions")

package navigation

import androidx.navigation.NavController

/** Whether the back stack of [navController] holds the destination [route] (on screen or below it). */
fun hasRoute(navController: NavController, route: String): Boolean =
    navController.currentBackStack.value.any { it.destination.route == route }
