package app.drive.fragments

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.drive.navigation.LOADING
import app.model.TrashViewModel

/** The destinations of the trash: the placeholder while loading, the list, the empty trash, and the trash not loaded. */
class TrashNavGraph(private val fragment: TrashFragment) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable(LOADING) { TrashFragmentLambda1.INSTANCE.invoke(it, currentComposer, 0) }
        graph.composable(TrashViewModel.CONTENT) { TrashBodyLambda(fragment).invoke(it, currentComposer, 0) }
        graph.composable(TrashViewModel.EMPTY) { TrashFragmentLambda2.INSTANCE.invoke(it, currentComposer, 0) }
        graph.composable(TrashViewModel.ERROR) { TrashFragmentLambda3.INSTANCE.invoke(it, currentComposer, 0) }
    }
}
