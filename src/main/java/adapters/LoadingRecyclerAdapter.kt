package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync2.ColorUtils
import com.google.android.material.card.MaterialCardView
import ui.fileinfo.FileInfoBaseFragment

/**
 * The list shown while a file list loads: empty cards where the entries will be, as rows or as grid tiles like the
 * list's own [FilesAdapter.LayoutMode].
 */
class LoadingRecyclerAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutMode = FilesAdapter.LayoutMode.ROWS

    val layoutManager = GridLayoutManager(context, FileInfoBaseFragment.GRID_SPAN_COUNT).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (layoutMode == FilesAdapter.LayoutMode.GRID) FileInfoBaseFragment.GRID_SPAN_COUNT / gridColumns()
                else FileInfoBaseFragment.GRID_SPAN_COUNT
        }
    }

    private fun gridColumns(): Int = if (context.resources.configuration.screenWidthDp >= 600) 4 else 2

    fun setLayoutMode(mode: FilesAdapter.LayoutMode) {
        if (layoutMode == mode) return
        layoutMode = mode
        layoutManager.spanSizeLookup.invalidateSpanIndexCache()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = PLACEHOLDERS

    override fun getItemViewType(position: Int): Int = layoutMode.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val grid = viewType == FilesAdapter.LayoutMode.GRID.ordinal
        val card = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ColorUtils.dpToPx(if (grid) GRID_HEIGHT_DP else ROW_HEIGHT_DP),
            )
            cardElevation = 0f
            setCardBackgroundColor(ColorUtils.getAttrColor(parent.context, com.google.android.material.R.attr.colorSurfaceVariant))
        }
        return object : RecyclerView.ViewHolder(card) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    private companion object {
        const val PLACEHOLDERS = 12
        const val ROW_HEIGHT_DP = 56f
        const val GRID_HEIGHT_DP = 96f
    }
}
