package app.sync2

import app.files.FileInfo
import java.util.concurrent.ConcurrentHashMap

/** Names of entries, and which entries are being synced. */
object NameUtils {
    private val syncing = ConcurrentHashMap.newKeySet<Int>()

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
}
