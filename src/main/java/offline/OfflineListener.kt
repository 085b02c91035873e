package offline

import app.db.AppDatabase
import app.files.FileInfo
import browse.EntryOrder
import presenters.BrowsePresenter

/** The entries of every root kept available offline (their sync state on), in the list's sort. */
class OfflineListener : BrowsePresenter.Source {
    override val isGlobal: Boolean get() = true

    override suspend fun load(sortOrder: Int): List<FileInfo> =
        EntryOrder.sort(AppDatabase.getInstance().fileDao().offline(), sortOrder)
}
