package presenters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import state.ResultState

/**
 * The state of a file list screen: the entries its [Source] loads, in the chosen sort, and the
 * selection. The screen hands over its parts (the source, the bridge that forwards its events, a
 * controller that walks folders...) through a [PresenterFactory]; each part is found by its class.
 */
open class BrowsePresenter : ViewModel() {

    /** Loads the entries of a list. */
    interface Source {
        /** True when the list spans all roots (favorites, offline, recently opened). */
        val isGlobal: Boolean get() = false

        suspend fun load(sortOrder: Int): List<FileInfo>
    }

    /** The parts of a list screen, in the order the screen gives them. */
    class PresenterFactory(vararg parts: Any) {
        val parts: List<Any> = parts.toList()
    }

    private var parts: List<Any> = emptyList()
    private var dataSource: Any? = null
    /** The sort id the list loads with. */
    var sortOrder = 1
        private set
    private var selecting = false
    private val selected = LinkedHashSet<FileInfo>()
    private val selection = MutableLiveData<Set<FileInfo>>(emptySet())

    /** The entries as last loaded. */
    var items: List<FileInfo> = emptyList()
        private set

    val state = MutableLiveData<ResultState<List<FileInfo>>>(ResultState.Idle())

    /** Loads run one after another, so the last one asked for (e.g. after a sync's end) is the one shown. */
    private val loads = Mutex()

    /** Takes the screen's parts (once per presenter) and loads the list. */
    fun attach(owner: LifecycleOwner, dataSource: Any?, provideCallbacks: () -> PresenterFactory) {
        this.dataSource = dataSource
        if (parts.isEmpty()) parts = provideCallbacks().parts
        if (state.value !is ResultState.Success) reload()
    }

    fun isActive(): Boolean = parts.isNotEmpty()

    /** Parts that listen while the list lives (e.g. on the EventBus) stop with it. */
    override fun onCleared() {
        parts.filterIsInstance<AutoCloseable>().forEach { it.close() }
    }

    fun isLoaded(): Boolean = state.value is ResultState.Success

    fun isEmpty(): Boolean = items.isEmpty()

    fun isGlobal(): Boolean = parts.any { it is Source && it.isGlobal }

    /** The part of class [type]; fails when the screen gave none. */
    fun <T> get(type: Class<T>): T = getPresenter(type) ?: throw IllegalStateException("no ${type.simpleName} in this list")

    fun <T> send(type: Class<T>): T = get(type)

    fun <T> getPresenter(type: Class<T>): T? = parts.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /** The sort id the list loads with until [setSort] changes it (the screen's stored sort). */
    fun setSpanCount(count: Int) {
        sortOrder = count
    }

    fun setSort(sortOrder: Int) {
        this.sortOrder = sortOrder
        reload()
    }

    /** Loads the entries again from the source. */
    fun reload() {
        val source = getPresenter(Source::class.java) ?: return
        state.value = ResultState.Loading()
        viewModelScope.launch {
            try {
                show(withContext(Dispatchers.IO) { loads.withLock { source.load(sortOrder) } })
            } catch (e: Exception) {
                state.value = ResultState.Failure(e)
            }
        }
    }

    /** Shows [entries] as the list (the loaded ones, or those an entry event changed); the selection keeps those of them. */
    fun show(entries: List<FileInfo>) {
        items = entries
        selected.retainAll(entries.toSet())
        selection.value = selected.toSet()
        state.value = ResultState.Success(entries)
    }

    /** Loads the list again if it is not loading already. */
    fun play() {
        if (state.value !is ResultState.Loading) reload()
    }

    fun fileInfos(): List<FileInfo> = items

    fun isSelecting(): Boolean = selecting

    fun setSelecting(selecting: Boolean) {
        this.selecting = selecting
        if (!selecting) clearSelection()
    }

    fun select(fileInfo: FileInfo) {
        selecting = true
        selected.add(fileInfo)
        selection.value = selected.toSet()
    }

    fun deselect(fileInfo: FileInfo) {
        selected.remove(fileInfo)
        selection.value = selected.toSet()
    }

    fun selectAll() {
        selecting = true
        selected.addAll(items)
        selection.value = selected.toSet()
    }

    fun clearSelection() {
        selected.clear()
        selection.value = emptySet()
    }

    fun hasSelection(): Boolean = selected.isNotEmpty()

    fun isAll(): Boolean = items.isNotEmpty() && selected.containsAll(items)

    fun isOnlySelected(fileInfo: FileInfo): Boolean = selected.size == 1 && fileInfo in selected

    fun selectedFlow(): LiveData<Set<FileInfo>> = selection

    fun selectedFileInfos(): List<FileInfo> = selected.toList()

    fun selectedIds(): ArrayList<Int> = ArrayList(selected.map { it.dbId })

    /** A root entry of another list, not a folder of its own root. */
    fun isVirtualFolder(fileInfo: FileInfo): Boolean = fileInfo.isRootEntry

    /** Runs [action] on the selected entries whose transfer failed. */
    fun retryFailed(action: (List<FileInfo>) -> Unit) {
        action(selected.filter { it.isError })
    }
}
