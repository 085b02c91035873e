/*
 * Callable Compose content that hosts the preferences navigation graph, starting at the "loading"
 * route, with the given padding applied to the host. PreferencesLoadingContentAction builds the
 * graph from the fragment, focus requester and context.
 */
package app.drive.fragments

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

internal class PreferencesLoadingContent(
    private val navController: NavHostController,
    private val preferencesFragment: PreferencesFragment,
    private val focusRequester: FocusRequester,
    private val context: Context
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        NavHost(
            navController,
            "loading",
            Modifier.padding(padding),
            builder = PreferencesLoadingContentAction(preferencesFragment, focusRequester, context)
        )
    }
}
