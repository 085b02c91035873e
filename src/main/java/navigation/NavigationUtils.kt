@file:JvmName("NavigationUtils")

package navigation

import androidx.navigation.NavBackStackEntry

/** True when [entry] is the destination [route]. */
fun isRoute(entry: NavBackStackEntry?, route: String): Boolean = entry?.destination?.route == route

fun NavBackStackEntry?.hasRoute(route: String): Boolean = isRoute(this, route)

fun NavBackStackEntry?.hasAnyRoute(vararg routes: String): Boolean = routes.any { isRoute(this, it) }
