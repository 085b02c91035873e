package composables

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize

/** What is being dragged in a [DragAndDropContainer]: its data, its drag copy, and where the pointer holds it (window coordinates). */
class DragTargetInfo {
    var isDragging by mutableStateOf(false)
    var dragPosition by mutableStateOf(Offset.Zero)
    var dragOffset by mutableStateOf(Offset.Zero)
    var draggableComposable by mutableStateOf<(@Composable () -> Unit)?>(null)
    var dataToDrop by mutableStateOf<Any?>(null)

    /** Ends the drag and forgets what was dragged: after a drop. */
    fun clear() {
        isDragging = false
        dragPosition = Offset.Zero
        dragOffset = Offset.Zero
        draggableComposable = null
        dataToDrop = null
    }
}

val LocalDragTargetInfo = compositionLocalOf { DragTargetInfo() }

/** Hosts [DragTarget]s and [DropTarget]s: draws the dragged item's copy under the pointer above [content]. */
@Composable
fun DragAndDropContainer(content: @Composable () -> Unit) {
    val state = remember { DragTargetInfo() }
    var origin by remember { mutableStateOf(Offset.Zero) }
    CompositionLocalProvider(LocalDragTargetInfo provides state) {
        Box(Modifier.fillMaxSize().onGloballyPositioned { origin = it.positionInWindow() }) {
            content()
            val dragged = state.draggableComposable
            if (state.isDragging && dragged != null) {
                var size by remember { mutableStateOf(IntSize.Zero) }
                Box(
                    Modifier
                        .onGloballyPositioned { size = it.size }
                        .graphicsLayer {
                            val at = state.dragPosition + state.dragOffset - origin
                            translationX = at.x - size.width / 2f
                            translationY = at.y - size.height / 2f
                            alpha = 0.9f
                        },
                ) { dragged() }
            }
        }
    }
}

/** [content] that a long press starts dragging, as [dragContent] carrying [dataToDrop]. */
@Composable
fun <T> DragTarget(dataToDrop: T, content: @Composable () -> Unit, dragContent: @Composable () -> Unit) {
    val state = LocalDragTargetInfo.current
    var position by remember { mutableStateOf(Offset.Zero) }
    Box(
        Modifier
            .onGloballyPositioned { position = it.positionInWindow() }
            .pointerInput(dataToDrop) {
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        state.dataToDrop = dataToDrop
                        state.dragPosition = position + offset
                        state.dragOffset = Offset.Zero
                        state.draggableComposable = dragContent
                        state.isDragging = true
                    },
                    onDrag = { change, amount ->
                        change.consume()
                        state.dragOffset += amount
                    },
                    onDragEnd = { state.isDragging = false },
                    onDragCancel = { state.clear() },
                )
            },
    ) { content() }
}

/**
 * A place to drop on: [content] learns whether a drag goes on, whether the pointer is over this place with an item
 * [canDrop] takes, and the dragged item (after the drop too, until the drag is cleared).
 */
@Composable
fun <T> DropTarget(
    modifier: Modifier,
    canDrop: (T?) -> Boolean,
    content: @Composable BoxScope.(isDragging: Boolean, isInBound: Boolean, draggedItem: T?) -> Unit,
) {
    val state = LocalDragTargetInfo.current
    var bounds by remember { mutableStateOf(Rect.Zero) }
    @Suppress("UNCHECKED_CAST")
    val dragged = state.dataToDrop as T?
    val isInBound = dragged != null && bounds.contains(state.dragPosition + state.dragOffset) && canDrop(dragged)
    Box(modifier.onGloballyPositioned { bounds = it.boundsInWindow() }) {
        content(state.isDragging, isInBound, dragged)
    }
}
