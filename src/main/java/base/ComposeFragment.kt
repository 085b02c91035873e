package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import common.AppBarConfig
import viewmodels.NavigatorOwner

/**
 * A screen of the main screen drawn by Compose with routes of its own: [Screen] with its NavHost's controller,
 * under [screenTitle]; a [viewModel] with a navigator moves it between the routes.
 */
abstract class ComposeFragment : app.drive.base.BaseFragment() {
    abstract val viewModel: ViewModel

    @Composable
    abstract fun Screen(navController: NavHostController, focusRequester: FocusRequester)

    abstract fun appBarConfig(): AppBarConfig

    abstract fun screenTitle(): String

    open fun isSettingsScreen(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()
                val focusRequester = remember { FocusRequester() }
                Screen(navController, focusRequester)
                (viewModel as? NavigatorOwner)?.navigator?.Bind(navController)
            }
        }

    override fun onResume() {
        super.onResume()
        requireActivity().title = screenTitle()
    }
}
