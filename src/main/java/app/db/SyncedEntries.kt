package app.db

import app.files.FileInfo
import app.network.ExportQueue
import com.activeandroid.query.Select
import com.calralia.drive.model.entities.FileInfo as SyncedEntry
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The file lists' join to the sync engine: a sync stores what the server holds as the ORM entries of
 * `model.entities` (DatabaseContentProvider); the lists and the file actions work on the app's file entries
 * (app.db), by their ids. Listing a folder copies the synced entries of that folder into the app's entries (not its
 * meta file, which the lists do not show: MetadataStore reads it), for one list at a time: each list's copy drops
 * the entries it did not keep, which would be another list's new ones.
 */
object SyncedEntries {
    private val copying = Mutex()

    private val dao: FileDao
        get() = AppDatabase.getInstance().fileDao()

    /**
     * The directory entry of [path] in [rootId], made where it is missing, with the address it downloads from in this
     * session (a list's row counts as loaded with it).
     */
    suspend fun folder(rootId: String, path: String): FileInfo = FileQueries.findOrCreateDirectory(rootId, path, null).also {
        val url = ExportQueue.urlOf(rootId, path, "")
        if (it.downloadUrl != url) {
            it.downloadUrl = url
            dao.update(it)
        }
    }

    /**
     * The entries directly in [directory] as the last sync left them (folders included): synced entries are
     * added or updated; an entry the sync no longer has is dropped unless it waits for an upload (dirty or pending).
     */
    suspend fun children(directory: FileInfo): List<FileInfo> = copying.withLock {
        val path = directory.directory
        val synced = Select().from(SyncedEntry::class.java).where("RootId = ?", directory.rootId)
            .and("Deleted = ?", false).execute<SyncedEntry>()
            .filter { !it.isMetaFile && lies(it.isDirectory, it.directory, path) }
        val kept = HashSet<Int>()
        for (entry in synced) {
            val local = if (entry.isDirectory) {
                dao.findDirectory(directory.rootId, entry.directory) ?: FileInfo(directory.rootId).apply {
                    this.directory = entry.directory
                    parentId = directory.dbId
                }
            } else {
                dao.getByName(directory.dbId, entry.fileName) ?: FileInfo(directory, entry.fileName)
            }
            copy(entry, local)
            if (local.dbId == 0) local.insert() else dao.update(local)
            kept += local.dbId
        }
        FileQueries.findChildren(directory, true)
            .filter { it.dbId !in kept && !it.dirty && it.pendingPath == null }
            .forEach { dao.deleteById(it.dbId) }
        FileQueries.findChildren(directory, true)
    }

    /**
     * The id of the app's entry of the synced [entry] (made where it is missing): the screens started with a
     * FILE_INFO_ID (share link, invite, move) look that id up among the app's entries.
     */
    @JvmStatic
    fun idOf(entry: SyncedEntry): Int = runBlocking {
        val directory = folder(entry.rootId, entry.directory)
        if (entry.isDirectory) return@runBlocking directory.dbId
        val local = dao.getByName(directory.dbId, entry.fileName) ?: FileInfo(directory, entry.fileName).also {
            copy(entry, it)
            it.insert()
        }
        local.dbId
    }

    private fun copy(entry: SyncedEntry, local: FileInfo) {
        local.size = entry.fileSize
        local.createdTime = entry.creationDate
        local.syncedTime = entry.lastModified
        local.thumbnailUrl = entry.thumbnailUrl
        local.previewUrl = entry.previewUrl
        local.contentHash = entry.hashcode
        local.downloadUrl = ExportQueue.urlOf(entry.rootId, entry.directory, entry.fileName ?: "")
        if (entry.contentType != null) local.mimeType = entry.contentType
    }

    /** True where an entry of the directory [entryPath] (the folder's own when [isFolder]) lies directly in the folder [path]. */
    fun lies(isFolder: Boolean, entryPath: String, path: String): Boolean =
        if (isFolder) entryPath != path && parentPathOf(entryPath) == path else entryPath == path

    private fun parentPathOf(path: String): String {
        val trimmed = path.trimEnd('/')
        val cut = trimmed.lastIndexOf('/')
        return if (cut <= 0) "/" else trimmed.substring(0, cut)
    }
}
