package app.content

import app.files.FileInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The server's metadata of one file entry (read from the meta files a sync brings), as a content item:
 * its versions are its children, [isEnabled] tells whether it may be shared with people, and
 * [hasFlag]/[flagValue] whether it is restricted (both equal). Items are cached by the id of their entry.
 */
abstract class MetadataStore : ExpandableItem() {
    abstract fun hasFlag(): Any?

    abstract fun flagValue(): Any?

    companion object {
        private val items = ConcurrentHashMap<Int, MetadataStore>()

        /** The metadata of [fileInfo]; null where none is known. */
        suspend fun fetchItem(fileInfo: FileInfo): ContentItem? = items[fileInfo.dbId]

        /** Drops the cached metadata of [fileInfo], so it is read again. */
        fun invalidate(fileInfo: FileInfo) {
            items.remove(fileInfo.dbId)
        }
    }
}
