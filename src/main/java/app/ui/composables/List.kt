package app.ui.composables

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of an [ItemList]: its [key], the [contentType] rows of one look share, and its [content]. */
class LazyEntry(val key: String, val contentType: Any?, val content: @Composable () -> Any?)

/**
 * A list screen's rows ([entries]) in a lazy column, with [bottomPadding] dp of room below the last one and
 * an optional [header] and [footer] row.
 */
@Composable
fun ItemList(
    state: LazyListState,
    modifier: Modifier = Modifier,
    entries: List<LazyEntry>,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    bottomPadding: Int = 0,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior) {
        if (header != null) item { header() }
        items(entries, key = { it.key }, contentType = { it.contentType }) { it.content() }
        if (footer != null) item { footer() }
        if (bottomPadding > 0) item { Spacer(Modifier.height(bottomPadding.dp)) }
    }
}
