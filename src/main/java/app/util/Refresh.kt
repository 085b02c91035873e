package app.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable

/** [app.drive.util.RefreshEffect] under the name the trash screen calls. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshEffect(state: PullToRefreshState, onRefresh: () -> Unit) = app.drive.util.RefreshEffect(state, onRefresh)
