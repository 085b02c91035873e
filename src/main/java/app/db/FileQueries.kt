package app.db

import app.files.FileInfo
import app.version.FileVersion

/** Lookups over the file entries that take more than one query. */
object FileQueries {
    private val dao: FileDao
        get() = AppDatabase.getInstance().fileDao()

    /** The directory entry of [path] in [rootId]; a missing one is created (with its missing ancestors). */
    suspend fun findOrCreateDirectory(rootId: String, path: String, version: FileVersion?): FileInfo {
        dao.findDirectory(rootId, path)?.let { return it }
        if (path != "/") {
            findOrCreateDirectory(rootId, parentPathOf(path), version)
        }
        val directory = FileInfo(rootId, path)
        directory.syncedTime = System.currentTimeMillis()
        directory.insert()
        return directory
    }

    /**
     * The files in [directory]; with [includeDirectories] also the directory entries directly below it.
     */
    suspend fun findChildren(directory: FileInfo, includeDirectories: Boolean): List<FileInfo> {
        val files = dao.fileChildren(directory.dbId)
        if (!includeDirectories) {
            return files
        }
        val prefix = directory.directory.trimEnd('/') + "/"
        val directories = dao.directoriesUnder(directory.rootId, prefix)
            .filter { it.dbId != directory.dbId && parentPathOf(it.directory) == directory.directory }
        return files + directories
    }

    /** A file's directory entry; for a directory entry, the entry of the directory above it. */
    suspend fun findParent(fileInfo: FileInfo): FileInfo? =
        if (fileInfo.isChild) {
            fileInfo.parentId?.let { dao.get(it) } ?: dao.findDirectory(fileInfo.rootId, fileInfo.directory)
        } else if (fileInfo.directory == "/") {
            null
        } else {
            dao.findDirectory(fileInfo.rootId, parentPathOf(fileInfo.directory))
        }

    /** "/a/b" (or "/a/b/") gives "/a"; a top-level directory gives "/". */
    private fun parentPathOf(path: String): String {
        val trimmed = path.trimEnd('/')
        val cut = trimmed.lastIndexOf('/')
        return if (cut <= 0) "/" else trimmed.substring(0, cut)
    }
}
