package app.ui.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Corner rounding of a row by its place in a group: a single row, the first, the last, or one in between. */
enum class ItemShape(val shape: Shape) {
    All(RoundedCornerShape(16.dp)),
    Top(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 4.dp, bottomEnd = 4.dp)),
    Bottom(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomStart = 16.dp, bottomEnd = 16.dp)),
    None(RoundedCornerShape(4.dp));

    companion object {
        /** The shape of the row at [index] in a group of [size] rows. */
        fun forPosition(index: Int, size: Int): ItemShape = when {
            size <= 1 -> All
            index == 0 -> Top
            index == size - 1 -> Bottom
            else -> None
        }

        fun of(index: Int, size: Int): ItemShape = forPosition(index, size)
    }
}
