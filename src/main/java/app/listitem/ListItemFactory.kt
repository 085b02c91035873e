package app.listitem

import app.db.AppDatabase
import app.files.FileInfo
import browse.EntryOrder
import presenters.BrowsePresenter

/** The favorites of every root (entries marked favorite, [FileInfo.pinned]), in the list's sort. */
class ListItemFactory : BrowsePresenter.Source {
    override val isGlobal: Boolean get() = true

    override suspend fun load(sortOrder: Int): List<FileInfo> =
        EntryOrder.sort(AppDatabase.getInstance().fileDao().pinned(), sortOrder)
}
