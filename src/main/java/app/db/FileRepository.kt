package app.db

import app.drive.link.DeepLink
import app.files.FileInfo

/** The file entries that other objects point at. */
object FileRepository {
    /** The directory entry a deep link names by its root and path; null where the database has none. */
    suspend fun findFileInfo(link: DeepLink): FileInfo? {
        val rootId = link.rootId ?: return null
        val path = link.path ?: return null
        return AppDatabase.getInstance().fileDao().findDirectory(rootId, path)
    }
}
