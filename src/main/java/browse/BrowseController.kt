package browse

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.drive.fragments.BrowseConfig
import app.files.FileInfo
import app.sync.SyncPlanner
import kotlinx.coroutines.Dispatchers
import presenters.BrowsePresenter
import app.viewmodels.state.FolderNavigation

/**
 * Walks the folders of one root in place for a file list: the folder shown, the way back up (with the scroll
 * state the list had in each folder that was left), the title, and a sync of the root on request. [onChanged]
 * runs after each change of the folder.
 */
class BrowseController(
    private val presenter: BrowsePresenter,
    private val config: BrowseConfig,
    private val onChanged: (BrowseController) -> Unit
) : FolderNavigation {

    /** A step of the way down: what to do with the list when its folder shows again. */
    sealed class Action {
        abstract fun restore(recyclerView: RecyclerView)

        /** Keeps the scroll state of [recyclerView] as it is now, to scroll back there later. */
        class Add(recyclerView: RecyclerView) : Action() {
            private val state: Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

            override fun restore(recyclerView: RecyclerView) {
                state?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
            }
        }
    }

    private class Step(val folder: FileInfo, val action: Action?)

    private val steps = ArrayDeque<Step>()

    @Volatile
    private var folder: FileInfo = FileInfo(config.rootId).apply { directory = config.path }

    private var pendingAction: Action? = null

    private var restoreAction: Action? = null

    /** The folder shown: its stored directory entry once the list has loaded it. */
    override fun currentFolder(): FileInfo = folder

    /** A root's folders are real ones, never the virtual list across the roots. */
    override fun isVirtual(): Boolean = false

    /** True for a root the sync keeps on the device ([SyncPlanner.isActive]). */
    override fun isActive(): Boolean = app.sync.SyncPlanner.isActive(folder.rootId)

    /** The text the list is narrowed to (names starting with it); null when it shows the whole folder. */
    val searchQuery: String? get() = config.searchQuery

    fun isSearchActive(): Boolean = config.searchQuery != null

    /** A screen opened on a folder of its own (a link, another list) stays when back would leave for the start item. */
    fun isPinned(): Boolean = config.pinned

    /** The stored entry of the folder shown, as the list's source found it. */
    internal fun resolved(entry: FileInfo) {
        if (entry.rootId == folder.rootId && entry.directory == folder.directory) folder = entry
    }

    /** Keeps [action] for the folder shown, taken along when the next folder opens. */
    fun send(action: Action) {
        pendingAction = action
    }

    /** Opens the folder [directory] below the one shown. */
    fun send(directory: FileInfo) {
        steps.addLast(Step(folder, pendingAction))
        pendingAction = null
        restoreAction = null
        show(directory)
    }

    /** The action to apply once to the list of the folder shown again after going up; null after that. */
    fun lastAction(): Action? = restoreAction.also { restoreAction = null }

    fun canNavigateUp(): Boolean = steps.isNotEmpty() || folder.directory.trimEnd('/').isNotEmpty()

    /** Goes up to the folder that was left, or to the parent folder; false at the root. */
    fun navigateUp(): Boolean {
        val step = steps.removeLastOrNull()
        if (step != null) {
            restoreAction = step.action
            show(step.folder)
            return true
        }
        if (!canNavigateUp()) return false
        val path = folder.directory.trimEnd('/').substringBeforeLast('/').ifEmpty { "/" }
        show(FileInfo(folder.rootId).apply { directory = path })
        return true
    }

    /** The name of the folder shown; [rootTitle] for the root folder. */
    fun title(rootTitle: () -> String): String =
        if (folder.directory.trimEnd('/').isEmpty()) rootTitle() else folder.displayName

    /** Syncs the root, which brings the folder up to date with the server; its end reloads the list (BrowseBridge). */
    fun refresh() {
        SyncPlanner.launch(Dispatchers.Main) { SyncPlanner.runSync(folder.rootId) }
    }

    private fun show(directory: FileInfo) {
        folder = directory
        presenter.reload()
        onChanged(this)
    }
}
