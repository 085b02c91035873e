package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/** What a screen turns on by the destination it shows: a flag is on while [destination] is (or is inside) route [flag]. */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(destination: NavDestination, flag: String): Boolean = destination.hierarchy.any { it.route == flag }
}
