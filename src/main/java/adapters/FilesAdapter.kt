package adapters

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.FileInfo
import presenters.BrowsePresenter
import state.ResultState
import ui.fileinfo.FileInfoBaseFragment

/**
 * The adapter of a file list screen: the entries its [presenter] loaded, as rows or as a grid ([LayoutMode]), laid
 * out by its own [layoutManager]. While it is attached to a list it follows the presenter's entries and selection;
 * taps, long presses and check changes go to the [listener].
 */
abstract class FilesAdapter(
    protected val context: Context,
    protected val presenter: BrowsePresenter,
    protected val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the rows report to their screen. */
    interface Listener {
        fun onFileClick(view: View, fileInfo: FileInfo)

        fun onFileLongClick(view: View, fileInfo: FileInfo)

        fun onFileCheckedChanged(view: View, fileInfo: FileInfo, checked: Boolean)

        /** The entry's details were asked for (its menu button). */
        fun onFileOpened(fileInfo: FileInfo)

        /** The entries shown changed. */
        fun onListUpdated()
    }

    enum class LayoutMode { GRID, ROWS }

    /** The entries the list shows, as the presenter last loaded them. */
    class DataSource {
        var items: List<FileInfo> = emptyList()
            internal set
    }

    val dataSource = DataSource()

    var layoutMode = LayoutMode.ROWS
        private set

    /** Rows take all [FileInfoBaseFragment.GRID_SPAN_COUNT] spans, tiles a share of them ([gridColumns]). */
    val layoutManager = GridLayoutManager(context, FileInfoBaseFragment.GRID_SPAN_COUNT).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (layoutMode == LayoutMode.GRID) FileInfoBaseFragment.GRID_SPAN_COUNT / gridColumns() else FileInfoBaseFragment.GRID_SPAN_COUNT
        }
    }

    private var onItemBound: ((position: Int, direction: Int) -> Unit)? = null
    private var lastBoundPosition = -1
    private var scrollState: Parcelable? = null

    private val stateObserver = Observer<ResultState<List<FileInfo>>> { if (it is ResultState.Success) submit(it.value) }
    private val selectionObserver = Observer<Set<FileInfo>> { notifyDataSetChanged() }

    /** Tiles per line: 4 on screens 600 dp wide or more, else 2. */
    protected open fun gridColumns(): Int = if (context.resources.configuration.screenWidthDp >= 600) 4 else 2

    fun isGrid(): Boolean = layoutMode == LayoutMode.GRID

    fun setLayoutMode(mode: LayoutMode) {
        if (layoutMode == mode) return
        layoutMode = mode
        layoutManager.spanSizeLookup.invalidateSpanIndexCache()
        notifyDataSetChanged()
    }

    /** [block] gets each bound position and the direction of binding: 1 down the list, -1 up. */
    fun setOnItemBoundListener(block: (position: Int, direction: Int) -> Unit) {
        onItemBound = block
    }

    /** Puts the list back where it was before its entries last changed. */
    fun restoreScrollPosition() {
        scrollState?.let { layoutManager.onRestoreInstanceState(it) }
    }

    fun getItem(position: Int): FileInfo = dataSource.items[position]

    fun isChecked(fileInfo: FileInfo): Boolean = presenter.isSelecting() && fileInfo in presenter.selectedFileInfos()

    private fun submit(items: List<FileInfo>) {
        scrollState = layoutManager.onSaveInstanceState()
        dataSource.items = items
        notifyDataSetChanged()
        listener.onListUpdated()
    }

    override fun getItemCount(): Int = dataSource.items.size

    override fun getItemViewType(position: Int): Int = layoutMode.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, getItem(position))
        val direction = if (position >= lastBoundPosition) 1 else -1
        lastBoundPosition = position
        onItemBound?.invoke(position, direction)
    }

    /** Shows [fileInfo] in [holder]. */
    protected abstract fun bind(holder: RecyclerView.ViewHolder, fileInfo: FileInfo)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        presenter.state.observeForever(stateObserver)
        presenter.selectedFlow().observeForever(selectionObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        presenter.state.removeObserver(stateObserver)
        presenter.selectedFlow().removeObserver(selectionObserver)
    }
}
