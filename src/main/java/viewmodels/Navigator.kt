package viewmodels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.first

/**
 * The routes of a screen's NavHost as its view model moves between them: [Bind] hands it the controller once
 * the NavHost has set its graph (its first route is on the back stack); a route asked for before that is opened then.
 */
class Navigator {
    private var controller: NavHostController? = null
    private var pendingStart: String? = null

    @Composable
    fun Bind(navController: NavHostController) {
        LaunchedEffect(navController) {
            navController.currentBackStackEntryFlow.first()
            controller = navController
            pendingStart?.let { start(it) }
        }
    }

    fun navigate(route: String) {
        controller?.navigate(route)
    }

    fun navigateUp(): Boolean = controller?.navigateUp() ?: false

    fun canNavigateUp(): Boolean = controller?.previousBackStackEntry != null

    /** Replaces the NavHost's first route ("loading") by [route]. */
    fun start(route: String) {
        val navController = controller
        if (navController == null) {
            pendingStart = route
            return
        }
        pendingStart = null
        val first = navController.graph.startDestinationRoute
        navController.navigate(route) {
            if (first != null) popUpTo(first) { inclusive = true }
        }
    }
}

/** A view model that moves its screen between routes. */
interface NavigatorOwner {
    val navigator: Navigator
}
