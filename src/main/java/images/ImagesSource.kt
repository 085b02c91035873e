package images

import app.db.SyncedEntries
import app.files.FileInfo
import browse.EntryOrder
import com.activeandroid.query.Select
import presenters.BrowsePresenter
import com.calralia.drive.model.entities.FileInfo as SyncedEntry

/** The images of every root as the last sync left them, in the list's sort. */
class ImagesSource : BrowsePresenter.Source {
    override val isGlobal: Boolean get() = true

    override suspend fun load(sortOrder: Int): List<FileInfo> {
        val synced = Select().from(SyncedEntry::class.java).where("FileName IS NOT NULL").and("Deleted = ?", false)
            .and("ContentType LIKE ?", "image/%").execute<SyncedEntry>()
        // The entries of each folder that holds images, as the lists keep them.
        val images = synced.groupBy { it.rootId to it.directory }.flatMap { (folder, entries) ->
            val names = entries.map { it.fileName }.toSet()
            SyncedEntries.children(SyncedEntries.folder(folder.first, folder.second)).filter { it.fileName in names }
        }
        return EntryOrder.sort(images, sortOrder)
    }
}
