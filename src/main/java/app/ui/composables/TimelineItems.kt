package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.calralia.drive.R

/** The app's theme (dynamic colours off) around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = components.AppTheme(false, content)

/** A row of a [LazyColumnContent]: its list [key], the number [keyId] Compose tells its kind by, and its [content]. */
class ItemContent(val key: String, val keyId: Int, val content: @Composable () -> Unit)

/** A lazy column of [items], each under its own key. */
@Composable
fun LazyColumnContent(
    state: LazyListState,
    modifier: Modifier,
    items: List<ItemContent>,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
) = LazyColumn(modifier = modifier, state = state, contentPadding = contentPadding, verticalArrangement = verticalArrangement) {
    items(items, key = { it.key }) { it.content() }
}

/** The heading [text] of a group of the timeline. */
@Composable
fun timelineEraItem(text: String) = ItemsKt.timelineEraItem(text, currentComposer, 0)

/**
 * An event of the timeline: the icon of the entry's kind [statusIcon] on its colour [statusColor] (null: none), the
 * [label], the shared marker where [isShared], the [progress] of a running transfer; [onClick] on a tap. The row has
 * no place for the event's own [icon].
 */
@Composable
fun timelineEventItem(
    icon: Int,
    statusIcon: Int,
    modifier: Modifier,
    shape: ItemShape,
    statusColor: Int?,
    label: String,
    isShared: Boolean,
    progress: Float?,
    onClick: () -> Unit,
) = ItemsKt.timelineEventItem(AnnotatedString(label), statusIcon, modifier, shape, statusColor, null, isShared, progress, onClick, currentComposer, 0, 0)

/** What the timeline shows without events: none matching the filters ([filtered]), none loaded ([failed]), or none yet. */
@Composable
fun timelineEmptyItem(modifier: Modifier, filtered: Boolean, failed: Boolean) =
    WidgetsKt.includeView(
        if (filtered) R.layout.timeline_empty_filtered else if (failed) R.layout.timeline_empty_error else R.layout.timeline_empty,
        modifier, currentComposer, 0, 0
    )
