package app.version

/**
 * One version of a file on the server: where it lies, its name and the hash of its content; in a file's version
 * list also its [number] (null: not known), [size] in bytes, when it was written and who wrote it ([author], null:
 * not known).
 */
class FileVersion(
    private val directory: String?,
    private val fileName: String?,
    private val hash: String?,
    val number: Int? = null,
    val size: Long = 0,
    val lastModified: Long = 0,
    val author: String? = null,
) {
    fun directory(): String? = directory

    fun fileName(): String? = fileName

    fun hash(): String? = hash

    /** The name the version is listed under: its file's. */
    val title: String get() = fileName ?: ""
}
