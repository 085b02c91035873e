package app.db

/** The metadata rows of meta files, by the id of their file entry. */
class MetaDao internal constructor(private val database: AppDatabase) {
    fun deleteByFileId(fileId: Int): Int =
        database.writableDatabase.delete("meta", "file_id = ?", arrayOf(fileId.toString()))
}
