package app.version

/** One version of a file on the server: where it lies, its name and the hash of its content. */
class FileVersion(private val directory: String?, private val fileName: String?, private val hash: String?) {
    fun directory(): String? = directory

    fun fileName(): String? = fileName

    fun hash(): String? = hash
}
