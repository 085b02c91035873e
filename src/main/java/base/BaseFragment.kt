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
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.drive.link.DeepLink

/**
 * A screen of the main screen drawn by Compose: [Screen] under the title [title]; [deepLink] is the link that opens
 * it again.
 */
abstract class BaseFragment : app.drive.base.BaseFragment() {
    abstract val title: String

    abstract val deepLink: DeepLink

    /** Whether the main screen shows its search bar above this screen. */
    open val showsSearchBar: Boolean
        get() = true

    @Composable
    abstract fun Screen(navController: NavController, focusRequester: FocusRequester)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val focusRequester = remember { FocusRequester() }
                Screen(rememberNavController(), focusRequester)
            }
        }

    override fun onResume() {
        super.onResume()
        requireActivity().title = title
    }
}
