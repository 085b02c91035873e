package recent

import app.db.AppDatabase
import app.files.FileInfo
import app.settings.AppSettings
import presenters.BrowsePresenter

/** The files opened lately ([AppSettings.history]), the last opened first; the list keeps no sort of its own. */
class RecentSource : BrowsePresenter.Source {
    override val isGlobal: Boolean get() = true

    override suspend fun load(sortOrder: Int): List<FileInfo> {
        val dao = AppDatabase.getInstance().fileDao()
        return AppSettings.history().mapNotNull { dao.get(it) }
    }
}
