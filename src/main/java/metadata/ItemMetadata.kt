package metadata

import app.files.FileInfo

/** What a download request names of an item: its folder path and, for a file, its name. */
class ItemMetadata(val path: String, val name: String?) {
    companion object {
        @JvmStatic
        fun from(item: FileInfo) = ItemMetadata(item.directory, item.fileName)
    }
}
