package com.calralia.drive.ui.viewmodels.files

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.SortedList
import com.calralia.drive.events.files.FileInfoEvent
import com.calralia.drive.folders.FolderIdentifiers
import com.calralia.drive.folders.FolderKind
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.model.entities.ReadOnlyFolderMetadata
import com.calralia.drive.net.responses.Config
import com.calralia.drive.net.responses.handlers.ConfigResponseWrapperHandler
import com.calralia.drive.requests.FileInfoRequests
import com.calralia.drive.requests.ResponseWrapper
import com.calralia.drive.util.toSearchText
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.text.Normalizer
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * Holds the list of displayed files together with selection, search and sort state
 * and keeps it up to date with file events received from the [EventBus].
 */
class FilesViewModel : ViewModel() {
    /**
     * Controller given by the [Setup].
     */
    private lateinit var _controller: Any

    /**
     * Loads files for the current controller.
     */
    private lateinit var loader: FileLoader

    /**
     * Used to update list of files when a file event is received.
     */
    private lateinit var update: FileUpdate

    /**
     * States that [FilesViewModel] can be in.
     */
    enum class State {
        /** Default state. */
        INITIAL,
        /** Loading is in progress. */
        LOADING,
        /** Loading was completed successfully. */
        SUCCESS
    }

    /**
     * Small utility class used to expose setup arguments.
     */
    open class Setup(_loader: FileLoader, _update: FileUpdate, _controller: Any) {
        /**
         * Without a controller the shared placeholder is used, so hasController is still true
         * after setup.
         */
        constructor(_loader: FileLoader, _update: FileUpdate) : this(_loader, _update, placeholder)

        private val loader: FileLoader = _loader
        private val update: FileUpdate = _update
        private val controller: Any = _controller

        fun getController(): Any {
            return controller
        }

        fun getLoader(): FileLoader {
            return loader
        }

        fun getUpdate(): FileUpdate {
            return update
        }
    }

    /**
     * Responsible for loading files in several scenarios.
     */
    interface FileLoader {
        /**
         * Loads all files. Returned list of files will replace
         * whatever was already in view model.
         */
        fun loadAll(): List<FileInfo>

        /**
         * Searches files by the given query.
         */
        fun search(query: String): List<FileInfo>
    }

    /**
     * Defines how list of displayed files should be updated.
     */
    abstract class FileUpdate(viewModel: FilesViewModel) {
        private val viewModel: FilesViewModel = viewModel

        fun getViewModel(): FilesViewModel {
            return viewModel
        }

        /**
         * Consumer of file info updates.
         */
        interface Target {
            fun setAll(fileInfos: List<FileInfo>)
            fun addOrUpdate(fileInfo: FileInfo)
            fun contains(fileInfo: FileInfo): Boolean
            fun clear()
            fun remove(fileInfo: FileInfo)
            fun add(fileInfo: FileInfo)
            fun get(): List<FileInfo>
            fun isEmpty(): Boolean
            fun size(): Int
        }

        /**
         * Decides whether file info should be included after it was updated.
         */
        protected open fun isAccepted(fileInfo: FileInfo): Boolean {
            if (fileInfo.isMetaFile) {
                return false
            }
            // In search mode, updates that no longer match the query are not added. Existing rows
            // are not removed here.
            if (viewModel.isSearchMode) {
                return matchesQuery(fileInfo)
            }
            return true
        }

        /**
         * Check if the file name starts with the normalized query, ignoring case.
         */
        private fun matchesQuery(fileInfo: FileInfo): Boolean {
            // An empty or cleared query accepts nothing in search mode.
            if (viewModel.normalizedQuery.isNullOrEmpty()) {
                return false
            }
            // This is a prefix match that ignores case. For example, the query "Caf" matches
            // "café.txt" but not "my café.txt".
            return viewModel.normalizedQuery?.let { fileInfo.name.startsWith(it, true) } ?: false
        }

        /**
         * Decides whether a new file info should be added to the target.
         */
        open fun isIncluded(fileInfo: FileInfo): Boolean {
            return isAccepted(fileInfo)
        }

        /**
         * Decides whether an updated file info should be added or updated in the target.
         */
        open fun isRetained(fileInfo: FileInfo): Boolean {
            return isAccepted(fileInfo)
        }

        /**
         * Adds file to target.
         */
        open fun addTo(fileInfo: FileInfo, target: Target) {
            if (isIncluded(fileInfo)) {
                // add skips files already present, so repeated add events do not create duplicate
                // rows.
                target.add(fileInfo)
            }
        }

        /**
         * Removes fileInfo from target.
         */
        open fun removeFrom(fileInfo: FileInfo, target: Target) {
            target.remove(fileInfo)
        }

        /**
         * Updates fileInfo in target.
         */
        open fun updateIn(fileInfo: FileInfo, target: Target) {
            if (isRetained(fileInfo)) {
                target.addOrUpdate(fileInfo)
            }
        }
    }

    /**
     * Currently selected files.
     */
    private var files: ArrayList<FileInfo> = ArrayList()

    val filesLiveData: MutableLiveData<ArrayList<FileInfo>> = MutableLiveData(files)

    fun getFiles(): List<FileInfo> {
        return files
    }

    /**
     * Indicates that we are in the select mode, even if no actual selection is done yet.
     *
     * Leaving the select mode clears the selection.
     */
    var isSelectionMode: Boolean = false
        set(selectionMode) {
            field = selectionMode
            // Leaving select mode clears the selection. Entering it keeps any current selection.
            if (!selectionMode) { // reset selection
                clearSelection()
            }
            val listener = listener
            // Every row is reported as changed because selection affects how all rows are drawn.
            listener?.onChanged(0, adapter.size())
        }

    /**
     * True if the given fileInfo is the only selected file.
     */
    fun isSingleSelection(fileInfo: FileInfo): Boolean {
        // This is true only when exactly one file is selected and it is fileInfo.
        return isSelected(fileInfo) && files.size == 1
    }

    /**
     * True if the file is synchronized and not read-only.
     */
    fun isSyncedNotReadOnly(fileInfo: FileInfo): Boolean {
        return fileInfo.isSynchronized && !ReadOnlyFolderMetadata.Cache.isReadOnly(fileInfo.id)
    }

    /**
     * True if selected files contain given fileInfo.
     */
    fun isSelected(fileInfo: FileInfo): Boolean {
        return files.contains(fileInfo)
    }

    val adapter: SortedList<FileInfo> = SortedList<FileInfo>(FileInfo::class.java, object: SortedList.Callback<FileInfo>() {
        override fun areContentsTheSame(oldItem: FileInfo?, newItem: FileInfo?): Boolean {
            // Returning false makes every updateItemAt report a change, so updated rows are always
            // redrawn.
            return false
        }

        override fun areItemsTheSame(item1: FileInfo?, item2: FileInfo?): Boolean {
            // Items are identified by id, so an updated FileInfo with the same id replaces the old
            // row.
            return item1?.id == item2?.id
        }

        override fun compare(o1: FileInfo?, o2: FileInfo?): Int {
            return sortOrder.compare(o1, o2)
        }

        override fun onInserted(position: Int, count: Int) {
            listener?.onInserted(position, count)
        }

        override fun onChanged(position: Int, count: Int) {
            listener?.onChanged(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            listener?.onMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            listener?.onRemoved(position, count)
        }
    })

    /**
     * Target that applies file updates to the [adapter].
     */
    var updateTarget: FileUpdate.Target = object : FileUpdate.Target {
        override fun setAll(fileInfos: List<FileInfo>) {
            adapter.beginBatchedUpdates()
            adapter.clear()
            adapter.addAll(fileInfos)
            adapter.endBatchedUpdates()
        }

        override fun addOrUpdate(fileInfo: FileInfo) {
            val index = adapter.indexOf(fileInfo)
            if (index != -1) {
                adapter.updateItemAt(index, fileInfo)
            } else {
                adapter.add(fileInfo)
            }
        }

        override fun contains(fileInfo: FileInfo): Boolean {
            return adapter.indexOf(fileInfo) != -1
        }

        override fun clear() {
            adapter.beginBatchedUpdates()
            adapter.clear()
            adapter.endBatchedUpdates()
        }

        override fun remove(fileInfo: FileInfo) {
            adapter.remove(fileInfo)
        }

        override fun add(fileInfo: FileInfo) {
            if (!contains(fileInfo)) {
                adapter.add(fileInfo)
            }
        }

        override fun get(): List<FileInfo> {
            return (0 until adapter.size()).map { adapter.get(it) }
        }

        override fun isEmpty(): Boolean {
            return adapter.size() == 0
        }

        override fun size(): Int {
            return adapter.size()
        }
    }
        private set

    /**
     * Current sort order for ListView.
     */
    var sortOrder: Comparator<FileInfo> = FileInfo.SortByFileName.DEFAULT
        private set

    var listener: SortedList.Callback<FileInfo>? = null
        private set

    /**
     * When true, updated files are only accepted if they match the current query.
     */
    var isSearchMode = false

    /**
     * Current query for search, as typed by the user.
     */
    var query: String? = null
        private set

    /**
     * Normalized state of [query].
     *
     * It's easier to work with normalized value internally but the user input
     * is kept as it is, i.e. with accents and the like.
     */
    private var normalizedQuery: String? = null

    /**
     * Currently running load, cancelled when a new load is started.
     */
    private var loadJob: Deferred<Unit>? = null

    /**
     * Recreate full list of files and update current state to LOADING/SUCCESS.
     */
    @OptIn(ExperimentalTime::class)
    private fun load(action: () -> List<FileInfo>) {
        // Only one load runs at a time. Starting a new one cancels the previous one.
        loadJob?.cancel()
        stateLiveData.value = State.LOADING
        // The adapter is cleared right away, on the calling thread, so stale rows are never shown
        // next to the new state LOADING.
        updateTarget.clear();
        loadJob = viewModelScope.async(Dispatchers.IO) {
            var fileInfos = emptyList<FileInfo>()
            val loadStart = TimeSource.Monotonic.markNow()
            try {
                fileInfos = action.invoke()
                val sortStart = TimeSource.Monotonic.markNow()
                // Sorting happens here, off the main thread, so that replaceUnsorted can insert
                // the items without comparisons.
                Collections.sort(fileInfos, sortOrder)
                Timber.d("sort completed after ${sortStart.elapsedNow()}")
            } catch (ex: Throwable) {
                // A failed load is not shown as an empty SUCCESS: the state stays LOADING.
                Timber.e(ex, "an error occured while loading")
                return@async
            }
            Timber.d("load completed after ${loadStart.elapsedNow()}")
            // A load cancelled by a newer one must not overwrite the newer results or flip the
            // state to SUCCESS.
            if (isActive) {
                withContext(Dispatchers.Main) {
                    replaceUnsorted(fileInfos);
                    stateLiveData.value = State.SUCCESS
                }
            }
        }
    }

    /**
     * Updates current state of our view model.
     */
    val stateLiveData: MutableLiveData<State> = MutableLiveData(State.INITIAL)

    /**
     * Perform full load of all files.
     */
    fun reload() {
        load {
            loader.loadAll()
        }
    }

    /**
     * Performs cleanup of search query. Does not refresh our view.
     */
    fun clearQuery() {
        // The search mode flag and the displayed files stay as they are. The caller decides
        // whether to reload.
        query = null
        normalizedQuery = null
    }

    /**
     * Decomposes the query and strips combining diacritical marks.
     */
    private fun normalizeQuery(str: String): String {
        val normalized = Normalizer.normalize(str.toSearchText(), Normalizer.Form.NFD)
        // For example, "Café" is decomposed into "Cafe" plus a combining acute accent, and the
        // accent is removed, leaving "Cafe" (after toSearchText).
        return "\\p{InCombiningDiacriticalMarks}+".toRegex().replace(normalized, "")
    }

    /**
     * Searches files for the given query. An empty normalized query results in an empty list.
     * A previous load is cancelled by [load].
     */
    fun search(query: String) {
        this.query = query
        normalizedQuery = normalizeQuery(query)
        // normalizeQuery never returns null, so this block always runs. An empty result, such as a
        // query of only accents, shows an empty list.
        normalizedQuery?.let {
            if (it.isNotEmpty()) {
                load {
                    loader.search(it)
                }
            } else {
                load {
                    Collections.emptyList()
                }
            }
        }
    }

    /**
     * Adds fileInfo to the selection if it's not selected yet.
     */
    fun addIfAbsent(fileInfo: FileInfo) {
        mutateFiles {
            // Duplicates are skipped, so the selection holds each file at most once.
            if (!it.contains(fileInfo)) {
                it.add(fileInfo)
            }
        }
    }

    /**
     * Attaches [FilesViewModel] to [LifecycleOwner] for state updates.
     *
     * The setup closure is invoked when the state is [State.INITIAL].
     */
    fun bind(lifecycleOwner: LifecycleOwner, callback: SortedList.Callback<FileInfo>, setup: () -> Setup) {
        listener = callback;
        // Only the listener is replaced on each bind. The observer is tied to lifecycleOwner and
        // is removed with it.
        stateLiveData.observe(lifecycleOwner, Observer { state ->
            when (state) {
                // Setup, event registration and the first load only happen in INITIAL. A later
                // bind, for example after the owner is recreated, keeps the existing state and
                // data.
                State.INITIAL -> {
                    setSetup(setup)
                    // Registration happens once per view model and is undone in onCleared.
                    EventBus.getDefault().register(this)
                    reload()
                }
                else ->
                    return@Observer
            }
        })
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The listener is dropped on destroy so SortedList callbacks never reach a
                // destroyed view.
                unbind()
            }
        })
        val locale = Locale.getDefault()
        // The comparison uses the last locale seen by this instance. The shared localeUpdate does
        // its own check as well.
        if (lastLocale != locale) {
            localeUpdate.onLocaleChanged(locale)
        }
        lastLocale = locale
    }

    fun unbind() {
        listener = null
    }

    fun clearTarget() {
        updateTarget.clear();
    }

    /**
     * Unregisters from the event bus.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sorts currently displayed files. Small lists are sorted in place, larger ones are reloaded.
     */
    fun sortFiles() {
        if (stateLiveData.value == State.SUCCESS && !updateTarget.isEmpty()) {
            // get() copies the adapter items into a new list, so sorting it does not touch the
            // adapter.
            val sortedFiles = updateTarget.get()
            // Lists under 50 items are re-sorted on the main thread. Larger ones go through load
            // so the sort runs on IO.
            if(updateTarget.size() < 50) {
                stateLiveData.value = State.LOADING;
                Collections.sort(sortedFiles, sortOrder)
                updateTarget.setAll(sortedFiles)
                stateLiveData.value = State.SUCCESS;
            }
            else {
                load {
                    sortedFiles
                }
            }

        }
    }

    /**
     * Sets sort order by its index; negative indexes are the inverse orders.
     */
    fun setSortOrderIndex(index: Int) {
        updateSortOrder(comparatorFor(index))
    }

    private fun comparatorFor(index: Int): Comparator<FileInfo> {
        return when (index) {
            -5 -> FileInfo.SortByOpened.INVERSE
            -4 -> FileInfo.SortByModification.INVERSE
            -3 -> FileInfo.SortByCreation.INVERSE
            -2 -> FileInfo.SortBySize.INVERSE
            -1 -> FileInfo.SortByFileName.INVERSE
            0 -> FileInfo.SortByCreation.DEFAULT
            1 -> FileInfo.SortByFileName.DEFAULT
            2 -> FileInfo.SortBySize.DEFAULT
            3 -> FileInfo.SortByCreation.DEFAULT
            4 -> FileInfo.SortByModification.DEFAULT
            5 -> FileInfo.SortByOpened.DEFAULT
            else -> FileInfo.SortByFileName.DEFAULT
        }
    }

    /**
     * Replace comparator for the adapter with another.
     */
    private fun updateSortOrder(comparator: Comparator<FileInfo>) {
        // The same comparator skips a pointless re-sort and any reload it would start.
        if (sortOrder == comparator) {
            return;
        }
        sortOrder = comparator;
        sortFiles()
    }

    /**
     * Constant comparator that doesn't modify original list's order.
     */
    private object ConstantComparator : Comparator<FileInfo> {
        override fun compare(a: FileInfo?, b: FileInfo?): Int {
            return 1
        }
    }

    /**
     * Utility function for atomic mutations of the underlying [files] collection.
     */
    private fun mutateFiles(block: (MutableList<FileInfo>) -> Unit) {
        block(files)
        // The same list instance is set again so observers are notified after each in-place
        // change.
        filesLiveData.value = files
    }

    /**
     * Clears the selection.
     */
    private fun clearSelection() {
        mutateFiles { it.clear() }
    }

    /**
     * Replaces all displayed files, keeping the order of the given list.
     */
    private fun replaceUnsorted(fileInfos: List<FileInfo>) {
        val previous = sortOrder
        // The list was already sorted by sortOrder on the IO thread, so a constant comparator lets
        // setAll take the items in the given order without comparing them again. The real order is
        // put back right after, so later adds and updates are placed by it.
        sortOrder = noOpComparator;
        updateTarget.setAll(fileInfos);
        sortOrder = previous;
    }

    /**
     * Change state internally and force LiveData update.
     */
    private fun runAndRefresh(block: () -> Unit) {
        block.invoke()
        // Assigning the same value again still notifies observers, so views re-read derived data
        // such as isEmpty.
        stateLiveData.setValue(stateLiveData.value)
    }


    /** Applies file events to the displayed files. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileInfoEvent(event: FileInfoEvent) {
        val fileInfo = event.fileInfo
        val type: Int = event.type
        when (type) {
            0 -> {
                runAndRefresh {
                    // Type 0 adds the file if accepted. Type 1 updates the file or removes it when
                    // it is deleted. Type 2 removes it from both the selection and the display.
                    update.addTo(fileInfo, updateTarget);
                }
            }
            1 -> {
                if (event.isDelayed) {
                    // Delayed updates are merged per fileInfo hashCode. While one is pending,
                    // later delayed events with the same hash are dropped, and the first queued
                    // fileInfo is applied after 200 ms.
                    if (handler.hasMessages(fileInfo.hashCode())) {
                        return
                    }
                    val msg = Message.obtain(handler, fileInfo.hashCode())
                    msg.obj = fileInfo
                    handler.sendMessageDelayed(msg, 200)
                    return
                }
                runAndRefresh {
                    if (!fileInfo.isDeleted) {
                        update.updateIn(fileInfo, updateTarget)
                        return@runAndRefresh
                    }
                    removeFile(fileInfo)
                    update.removeFrom(fileInfo, updateTarget)
                }
                // A direct update makes any pending delayed update for the same hash redundant, so
                // it is cancelled.
                handler.removeMessages(fileInfo.hashCode())
            }
            2 -> {
                runAndRefresh {
                    // A removed file must also leave the selection, not just the displayed list.
                    removeFile(fileInfo)
                    update.removeFrom(fileInfo, updateTarget)
                }
            }
        }
    }

    fun removeFile(fileInfo: FileInfo) {
        mutateFiles {
            it.remove(fileInfo)
        }
    }

    companion object {
        /**
         * The sort id (as the sort dialog's: 1 name, 2 size, 3 last modified, 4 created, 5 type; negative
         * descending) of a list's stored sort order, which keeps that id as it is.
         */
        fun toSortId(sortOrder: Int): Int = sortOrder

        /**
         * Controller used by [Setup] when none is given.
         */
        private val placeholder: Any = Any()

        private val noOpComparator: Comparator<FileInfo> = ConstantComparator

        private val localeUpdate : OnLocaleChangedUpdate = OnLocaleChangedUpdate();
    }

    private var handler = Handler(Looper.getMainLooper(), Handler.Callback {
        // invoked on the main thread

        val fileInfo: FileInfo = it.obj as FileInfo
        // This runs on the main thread, like the EventBus handler, so the adapter is only touched
        // from one thread.
        if (fileInfo.isDeleted) {
            removeFile(fileInfo)
            update.removeFrom(fileInfo, updateTarget)
        } else {
            update.updateIn(fileInfo, updateTarget);
        }
        true
    })

    private var lastLocale : Locale = Locale.getDefault();

    /**
     * Reloads the config when the locale has changed.
     */
    private class OnLocaleChangedUpdate(locale: Locale = Locale.getDefault(), job: Deferred<Unit>? = null) {
        private var lastLocale: Locale = locale;
        private var lastJob: Deferred<Unit>? = job;


        fun onLocaleChanged(locale: Locale) {
            var currLastJob = lastJob;
            // A config request starts when none has run yet or the locale differs from the last
            // one. Any earlier request is cancelled first.
            if ((currLastJob == null) || (locale != lastLocale)) {
                currLastJob?.cancel()
                currLastJob = GlobalScope.async(Dispatchers.IO) {
                    val request: ResponseWrapper<Config> =
                        FileInfoRequests.getConfig(FileInfoRequests.forScope(this), FolderIdentifiers.of(FolderKind.Private))
                    // If the job was cancelled while the request was being built, it is not
                    // enqueued.
                    if (isActive) { // check we were not canceled before doing actual work
                        request.enqueue(ConfigResponseWrapperHandler())
                    }
                }
            }
            lastJob = currLastJob;
            lastLocale = locale;
        }
    }

    fun hasController(): Boolean {
        // This becomes true only after the first bind has run setSetup.
        return this::_controller.isInitialized;
    }

    /**
     * True if no files are displayed.
     */
    fun isEmpty(): Boolean {
        return updateTarget.isEmpty()
    }

    /**
     * @return controller cast to given type or fail.
     */
    fun <DataType> getController(clazz: Class<DataType>): DataType {
        // This throws ClassCastException if the controller is not of type clazz. It throws
        // UninitializedPropertyAccessException before setup.
        return clazz.cast(_controller)
    }

    private fun setSetup(setup: () -> Setup) {
        val arguments = setup.invoke()
        _controller = arguments.getController()
        loader = arguments.getLoader()
        update = arguments.getUpdate()
    }
}
