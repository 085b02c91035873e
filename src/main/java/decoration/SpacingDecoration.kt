package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sync2.ColorUtils

/**
 * The space around the entries of [recyclerView]: none between rows, a gap around grid tiles (a narrow one in an
 * image grid). [update] sets it for a display mode (1 grid, else rows) and lets the screen pad the list.
 */
class SpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private var spacing = 0

    fun update(mode: Int, isImage: Boolean, listener: ((RecyclerView) -> Unit)? = null) {
        spacing = ColorUtils.dpToPx(
            when {
                mode != 1 -> ROW_SPACING_DP
                isImage -> IMAGE_SPACING_DP
                else -> GRID_SPACING_DP
            }
        )
        listener?.invoke(recyclerView)
        recyclerView.invalidateItemDecorations()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }

    companion object {
        const val ROW_SPACING_DP = 0f
        const val GRID_SPACING_DP = 4f
        const val IMAGE_SPACING_DP = 1f
    }
}
