package data

import app.content.ContentItem
import app.db.AppDatabase
import app.files.FileInfo
import app.root.RootIds

/** Finds the file entry a content item stands for. */
object FileLookup {

    /** The entry whose path (in any root) is the item's url; null when there is none. */
    fun lookup(item: ContentItem): FileInfo? {
        val path = item.url ?: return null
        val cut = path.trimEnd('/').lastIndexOf('/')
        if (cut < 0) return null
        val directory = if (cut == 0) "/" else path.substring(0, cut)
        val name = path.trimEnd('/').substring(cut + 1)
        val dao = AppDatabase.getInstance().fileDao()
        return RootIds.rootIds().firstNotNullOfOrNull { rootId ->
            dao.findDirectory(rootId, directory)?.let { dao.getByName(it.dbId, name) }
        }
    }
}
