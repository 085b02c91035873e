package navigation

import androidx.navigation.NavBackStackEntry

/** Which destination a back stack entry is. */
object RouteMatcher {
    /** Whether [entry] is the destination of [route]; false for no entry. */
    @JvmStatic
    fun matches(entry: NavBackStackEntry?, route: String): Boolean = entry?.destination?.route == route
}
