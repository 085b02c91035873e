package browse

import api.fetchFileList
import app.db.AppDatabase
import app.db.SyncedEntries
import com.calralia.drive.location.FileNames
import com.calralia.drive.location.LocationType
import com.google.gson.JsonParser
import java.io.File
import app.bottomsheet.FileEvent
import app.files.FileInfo
import events.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenters.BrowsePresenter
import state.ResultState

/**
 * The source of a browsed list: the entries of the [controller]'s folder as the last sync left them and the server's
 * subfolders of it, narrowed to
 * the search text, in the list's sort ([EntryOrder]). A finished sync of the folder's root loads the [presenter] again;
 * an entry made, changed or deleted in the app's database ([FileEvent]: e.g. a rename, move or delete from its sheet)
 * shows where it now lies.
 */
class BrowseBridge(private val presenter: BrowsePresenter, private val controller: BrowseController) :
    BrowsePresenter.Source, AutoCloseable {

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        if (event.folderId == controller.currentFolder().rootId && event.state is ResultState.Success<*>) presenter.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileEvent(event: FileEvent) {
        // A load under way lists the entries as it leaves them, those it makes among them.
        if (presenter.state.value is ResultState.Loading) return
        val entry = event.fileInfo
        val shown = event.type != FileEvent.EventType.Deleted && shows(entry, controller.currentFolder())
        val listed = entry in presenter.items
        // An entry the list's own load made (Inserted) is listed already.
        if (!shown && !listed || shown && listed && event.type == FileEvent.EventType.Inserted) return
        presenter.show(EntryOrder.sort(presenter.items.filter { it != entry } + listOfNotNull(entry.takeIf { shown }), presenter.sortOrder))
    }

    override fun close() = EventBus.getDefault().unregister(this)

    override suspend fun load(sortOrder: Int): List<FileInfo> {
        val shown = controller.currentFolder()
        val folder = SyncedEntries.folder(shown.rootId, shown.directory.ifEmpty { "/" })
        controller.resolved(folder)
        val synced = SyncedEntries.children(folder)
        val folders = serverFolders(folder).filter { dir -> synced.none { it.dbId == dir.dbId } }
        return EntryOrder.sort((synced + folders).filter { it.dbId != folder.dbId && matches(it) }, sortOrder)
    }

    /** True for an entry of the [folder] shown that the search text (if any) lets through. */
    private fun shows(entry: FileInfo, folder: FileInfo): Boolean = entry.rootId == folder.rootId &&
        SyncedEntries.lies(entry.isDirectory, entry.directory, folder.directory.ifEmpty { "/" }) && matches(entry)

    private fun matches(entry: FileInfo): Boolean {
        val query = controller.searchQuery?.let(::plain)
        return query == null || plain(entry.displayName).startsWith(query)
    }

    /**
     * The subfolders the server holds in [folder] (its folder listing; none while it cannot be reached): each becomes
     * a local folder, which the next sync covers, and shows in the list.
     */
    private suspend fun serverFolders(folder: FileInfo): List<FileInfo> {
        val listing = try {
            fetchFileList(listOf(folder)).result?.let { JsonParser.parseString(it.toString()).asJsonObject.getAsJsonObject("data") }
        } catch (e: Exception) {
            null
        }
        val directories = listing?.getAsJsonArray("directories") ?: return emptyList()
        return directories.map { it.asJsonObject.get("id").asString }.map { path ->
            File(FileNames.getBaseDirectory(LocationType.Files, folder.rootId), path).mkdirs()
            SyncedEntries.folder(folder.rootId, path).also {
                // A directory entry points at the folder above it.
                if (it.parentId == null) {
                    it.parentId = folder.dbId
                    AppDatabase.getInstance().fileDao().update(it)
                }
            }
        }
    }

    private fun plain(text: String): String = EntryOrder.plain(text)
}
