package app.content

import app.files.FileInfo
import java.util.concurrent.ConcurrentHashMap

/** Metadata read from meta files, cached by the id of their entry. */
object MetadataStore {
    private val items = ConcurrentHashMap<Int, Any>()

    /** Drops the cached metadata of [fileInfo], so it is read again. */
    fun invalidate(fileInfo: FileInfo) {
        items.remove(fileInfo.dbId)
    }
}
