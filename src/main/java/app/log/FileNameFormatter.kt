package app.log

/** Paths and names as they are written to the log and shown. */
object FileNameFormatter {
    /** A directory path with one slash at its end ("/" for the root). */
    fun formatDirectory(directory: String): String = directory.trimEnd('/') + "/"

    /** A name without surrounding blanks or slashes. */
    fun formatName(name: String): String = name.trim().trim('/')
}
