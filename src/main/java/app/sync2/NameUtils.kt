package app.sync2

import app.db.AppDatabase
import app.files.FileInfo
import java.util.concurrent.ConcurrentHashMap

/** Names of entries, and which entries are being synced. */
object NameUtils {
    private val syncing = ConcurrentHashMap.newKeySet<Int>()
    private val unused = ConcurrentHashMap.newKeySet<Int>()

    /** The last part of a path; empty for the root. */
    fun nameOf(directory: String): String = directory.trimEnd('/').substringAfterLast('/')

    /** "a.txt" with index 2 gives "a (2).txt". */
    fun indexedName(name: String, index: Int): String {
        val dot = name.lastIndexOf('.')
        return if (dot > 0) "${name.substring(0, dot)} ($index)${name.substring(dot)}" else "$name ($index)"
    }

    fun setSyncing(fileInfo: FileInfo, isSyncing: Boolean) {
        if (isSyncing) syncing.add(fileInfo.dbId) else syncing.remove(fileInfo.dbId)
    }

    fun stopSyncing(fileInfo: FileInfo) = setSyncing(fileInfo, false)

    fun onDeleted(fileInfo: FileInfo) = stopSyncing(fileInfo)

    /** The entry is no longer kept offline: it stops syncing, and its local copy counts as unused. */
    fun cancelOffline(fileInfo: FileInfo) {
        stopSyncing(fileInfo)
        setUnused(fileInfo, true)
    }

    /** Marks the local copy of the entry as unused (the system may release it) or as in use. */
    fun setUnused(fileInfo: FileInfo, isUnused: Boolean) {
        if (isUnused) unused.add(fileInfo.dbId) else unused.remove(fileInfo.dbId)
    }

    fun isUnused(fileInfo: FileInfo): Boolean = fileInfo.dbId in unused

    /** [path], or the first indexed form of its last part ("a (2)", "a (3)"…) that [isFree] accepts. */
    fun uniquePath(path: String, isFree: (String) -> Boolean): String {
        if (isFree(path)) return path
        val parent = path.substringBeforeLast('/')
        val name = path.substringAfterLast('/')
        var index = 2
        while (!isFree("$parent/${indexedName(name, index)}")) index++
        return "$parent/${indexedName(name, index)}"
    }

    /**
     * Gives [fileInfo] the name [name] in the local database: a file its file name; a folder its
     * path, and the entries below it their paths under the new one.
     */
    fun updateLocalName(fileInfo: FileInfo, name: String) {
        val dao = AppDatabase.getInstance().fileInfoDao()
        if (fileInfo.fileName != null) {
            fileInfo.fileName = name
            dao.update(fileInfo)
            return
        }
        val old = fileInfo.directory
        val renamed = old.substringBeforeLast('/') + "/" + name
        val folders = listOf(fileInfo) + dao.directoriesUnder(fileInfo.rootId, old.trimEnd('/') + "/")
        for (folder in folders) {
            val moved = dao.fileChildren(folder.dbId)
            folder.directory = renamed + folder.directory.removePrefix(old)
            dao.update(folder)
            moved.forEach { it.directory = folder.directory; dao.update(it) }
        }
    }
}
