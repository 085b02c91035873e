package app.drive.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.first

/**
 * The navigation of a view model's screen: the model names the route to show ([show]); the screen's nav controller,
 * attached by [Attach], goes there, the route shown before dropped.
 */
open class NavigationHandler {
    var route by mutableStateOf<String?>(null)
        private set

    /** Shows [route] once the screen is attached (at once where it is). */
    fun show(route: String) {
        this.route = route
    }

    /** Attaches [navController] while on screen: it follows [show]; [onDestination] hears each destination reached. */
    @Composable
    fun Attach(navController: NavHostController, activity: FragmentActivity, onDestination: (NavDestination) -> Unit = {}) {
        DisposableEffect(navController, activity) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ -> onDestination(destination) }
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
        val target = route
        LaunchedEffect(navController, target) {
            if (target == null) return@LaunchedEffect
            navController.currentBackStackEntryFlow.first() // the NavHost has set its graph
            if (navController.currentDestination?.route != target) {
                navController.navigate(target) { popUpTo(navController.graph.id) { inclusive = true } }
            }
        }
    }
}
