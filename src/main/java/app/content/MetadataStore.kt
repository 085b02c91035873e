package app.content

import app.files.FileInfo
import com.calralia.drive.helpers.MetaDataLookup
import com.calralia.drive.location.FileNames
import com.calralia.drive.location.LocationType
import com.calralia.drive.model.entities.DriveMeta
import com.calralia.drive.model.entities.FileMetaData
import com.calralia.drive.model.entities.FolderMetaData
import com.calralia.drive.model.entities.ItemMetaData
import com.calralia.drive.model.entities.ReadOnlyFolderMetadata
import com.calralia.drive.model.entities.Version
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The server's metadata of one file entry (read from the meta files a sync brings), as a content item:
 * its versions are its children, [isEnabled] tells whether it may be shared with people, and
 * [hasFlag]/[flagValue] whether it is restricted (both equal). Items are cached by the id of their entry
 * until the meta file changes.
 */
abstract class MetadataStore : ExpandableItem() {
    abstract fun hasFlag(): Any?

    abstract fun flagValue(): Any?

    companion object {
        private val items = ConcurrentHashMap<Int, MetaFileItem>()

        /** The metadata of [fileInfo]; null where none is known. */
        suspend fun fetchItem(fileInfo: FileInfo): ContentItem? {
            val folder = File(FileNames.getBaseDirectory(LocationType.Files, fileInfo.rootId), fileInfo.directory)
            val stamp = File(folder, DriveMeta.FILE_NAME).lastModified()
            items[fileInfo.dbId]?.takeIf { it.stamp == stamp }?.let { return it }
            val folderMeta = MetaDataLookup.read(folder) ?: return null
            val meta = if (fileInfo.isRootEntry) folderMeta else folderMeta.files?.lastOrNull { it.name == fileInfo.fileName }
            return meta?.let { MetaFileItem(it, folderMeta, stamp) }?.also { items[fileInfo.dbId] = it }
        }

        /** Drops the cached metadata of [fileInfo], so it is read again. */
        fun invalidate(fileInfo: FileInfo) {
            items.remove(fileInfo.dbId)
        }
    }

    /**
     * An entry of the meta file of [folder] (a file's, or the folder's own), read when the meta file had the time
     * [stamp]: restricted where the folder is read-only for the user.
     */
    private class MetaFileItem(private val meta: ItemMetaData, private val folder: FolderMetaData, val stamp: Long) :
        MetadataStore() {
        private val versions: List<Version> = (meta as? FileMetaData)?.versions.orEmpty()

        override val title: String get() = meta.name ?: ""

        /** The versions by checksum, the current one primary. */
        override val children: List<Pair<Boolean, String>>
            get() = versions.map { (it.hashcode == meta.checksum) to (it.hashcode ?: "") }

        override fun getSubItems(): List<ContentItem> = versions.map { VersionItem(it, it.hashcode == meta.checksum) }

        override fun isEnabled(): Boolean = meta.isShareable

        override fun hasFlag(): Any = ReadOnlyFolderMetadata.isReadOnly(folder)

        override fun flagValue(): Any = true

        override fun previewUrl(): String? = meta.previewUrl

        override fun mimeType(): String? = meta.contentType

        override fun thumbnailUrl(): String? = meta.thumbnailUrl

        override fun modifiedTime(): Long? = meta.modified
    }

    /** One version of a file; enabled where it is the current one. */
    private class VersionItem(private val version: Version, private val current: Boolean) : ContentItem() {
        override val title: String get() = version.fileName ?: ""
        override val children: List<Pair<Boolean, String>> get() = emptyList()
        override fun getSubItems(): List<ContentItem> = emptyList()
        override fun isEnabled(): Boolean = current
    }
}
