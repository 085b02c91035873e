package app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.files.FileInfo
import model.FileEntry

/** The file entries ([FileInfo]) in the local database. A directory entry has no file name. */
class FileDao internal constructor(private val database: AppDatabase) {

    /** Stores new entries (their new ids set on them), or an entry with an id again in its place. */
    fun insert(vararg files: FileInfo): List<Long> = files.map { file ->
        val values = valuesOf(file).apply { if (file.dbId != 0) put("id", file.dbId) }
        database.writableDatabase.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            .also { if (file.dbId == 0) file.dbId = it.toInt() }
    }

    fun update(vararg files: FileInfo): Int =
        files.sumOf { database.writableDatabase.update("files", valuesOf(it), "id = ?", arrayOf(it.dbId.toString())) }

    fun delete(vararg files: FileInfo): Int =
        files.sumOf { database.writableDatabase.delete("files", "id = ?", arrayOf(it.dbId.toString())) }

    fun get(id: Int): FileInfo? = query("id = ?", id.toString()).firstOrNull()

    /** The file entry [id]; throws when there is none (a documents provider's unknown document). */
    fun fileById(id: Int): FileInfo = get(id) ?: throw java.io.FileNotFoundException("no file entry $id")

    fun getByIds(ids: List<Int>): List<FileInfo> = ids.mapNotNull { get(it) }

    fun loadForId(id: Int): FileInfo? = get(id)

    fun getFileInfo(id: Int): FileInfo? = get(id)

    fun findById(id: Int): FileInfo? = get(id)

    fun loadFileInfos(ids: List<Int>): List<FileInfo> = getByIds(ids)

    fun deleteById(id: Int): Int = database.writableDatabase.delete("files", "id = ?", arrayOf(id.toString()))

    /** The file named [name] in the directory entry [parentId]; null when there is none. */
    fun getByName(parentId: Int, name: String): FileInfo? =
        query("parent_id = ? AND file_name = ?", parentId.toString(), name).firstOrNull()

    fun findByName(parent: FileInfo, name: String): FileInfo? = getByName(parent.dbId, name)

    /** The id of the directory entry of [directory] in the root [rootId], null when there is none. */
    fun findDirectoryId(rootId: String, directory: String): Int? = findDirectory(rootId, directory)?.dbId

    fun findDirectory(rootId: String, directory: String): FileInfo? =
        query("root_id = ? AND directory = ? AND file_name IS NULL", rootId, directory).firstOrNull()

    fun lookupName(rootId: String, directory: String): FileInfo? = findDirectory(rootId, directory)

    fun getRootDirectory(rootId: String): FileEntry? = findDirectory(rootId, "/")?.let(::FileEntry)

    /** The directory entry [id]; null when there is none or [id] is a file. */
    fun getDirectory(id: Int): FileEntry? = get(id)?.takeIf { it.fileName == null }?.let(::FileEntry)

    /** The directory entry of [path]: a root's id, then the directory ("1:private/Photos", see model.rootPath). */
    fun getByPath(path: String): FileInfo? =
        findDirectory(path.substringBefore('/'), "/" + path.substringAfter('/', "").trimEnd('/'))

    fun findByPendingPath(pendingPath: String?): List<FileInfo> =
        if (pendingPath == null) emptyList() else query("pending_path = ?", pendingPath)

    /** The files (not directories) whose directory entry is [parentId]. */
    fun fileChildren(parentId: Int): List<FileInfo> =
        query("parent_id = ? AND file_name IS NOT NULL AND id != ?", parentId.toString(), parentId.toString())

    /** The directory entries of [rootId] whose path starts with [prefix]. */
    fun directoriesUnder(rootId: String, prefix: String): List<FileInfo> =
        query("root_id = ? AND file_name IS NULL AND substr(directory, 1, ?) = ?", rootId, prefix.length.toString(), prefix)

    /** The entries kept available offline (their sync state on, see NameUtils.setSyncing). */
    fun offline(): List<FileInfo> = query("sync_state = ?", "1")

    /** The entries marked as favorites. */
    fun pinned(): List<FileInfo> = query("pinned = ?", "1")

    private fun query(selection: String, vararg args: String): List<FileInfo> =
        database.readableDatabase.query("files", null, selection, args, null, null, "id").use { cursor ->
            val result = ArrayList<FileInfo>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(read(cursor))
            }
            result
        }

    private fun valuesOf(file: FileInfo) = ContentValues().apply {
        put("root_id", file.rootId)
        put("parent_id", file.parentId)
        put("directory", file.directory)
        put("file_name", file.fileName)
        put("status", file.status)
        put("created_time", file.createdTime)
        put("synced_time", file.syncedTime)
        put("scan_time", file.scanTime)
        put("download_url", file.downloadUrl)
        put("mime_type", file.mimeType)
        put("thumbnail_url", file.thumbnailUrl)
        put("preview_url", file.previewUrl)
        put("dirty", file.dirty)
        put("pinned", file.pinned)
        put("size", file.size)
        put("pending_path", file.pendingPath)
        put("content_hash", file.contentHash)
        put("sync_state", file.syncState)
        put("transferred_bytes", file.transferredBytes)
        put("local_modified", file.localModified)
    }

    private fun read(c: Cursor): FileInfo {
        fun string(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun long(name: String): Long = c.getLong(c.getColumnIndexOrThrow(name))
        return FileInfo(string("root_id")!!).apply {
            dbId = long("id").toInt()
            parentId = c.getColumnIndexOrThrow("parent_id").let { if (c.isNull(it)) null else c.getInt(it) }
            directory = string("directory")!!
            fileName = string("file_name")
            status = long("status").toInt()
            createdTime = long("created_time")
            syncedTime = long("synced_time")
            scanTime = long("scan_time")
            downloadUrl = string("download_url")
            mimeType = string("mime_type")
            thumbnailUrl = string("thumbnail_url")
            previewUrl = string("preview_url")
            dirty = long("dirty") != 0L
            pinned = long("pinned") != 0L
            size = long("size")
            pendingPath = string("pending_path")
            contentHash = string("content_hash")
            syncState = long("sync_state").toInt()
            transferredBytes = long("transferred_bytes")
            localModified = long("local_modified")
        }
    }
}
