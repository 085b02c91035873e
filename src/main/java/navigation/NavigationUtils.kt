@file:JvmName("NavigationUtils")

package navigation

import androidx.navigation.NavBackStackEntry

/** True when [entry] is the destination [route]. */
fun isRoute(entry: NavBackStackEntry?, route: String): Boolean = entry?.destination?.route == route
