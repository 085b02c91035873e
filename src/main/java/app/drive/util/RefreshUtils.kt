@file:JvmName("RefreshUtils")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.drive.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [onRefresh] when the user pulls [state] down, then lets the indicator go back. */
@Composable
fun RefreshEffect(state: PullToRefreshState, onRefresh: () -> Unit) {
    if (state.isRefreshing) {
        LaunchedEffect(true) {
            onRefresh()
            state.endRefresh()
        }
    }
}
