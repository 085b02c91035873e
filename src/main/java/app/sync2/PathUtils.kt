package app.sync2

/** Paths of the drive: "/" is the root of a drive root, directories have no slash at their end. */
object PathUtils {
    /** The title of a directory entry: its path. */
    fun titleOf(directory: String, rootId: String): String = directory

    /** The path below the root, without the leading slash. */
    fun relativePath(rootId: String, directory: String): String = directory.trimStart('/')

    /** The last segment of a path: the name of the file or directory it names. */
    fun name(path: String): String = path.trimEnd('/').substringAfterLast('/')

    fun join(base: String, name: String): String =
        if (name.isEmpty()) base else base.trimEnd('/') + "/" + name.trimStart('/')

    /** True for a path on the device (a file or content URI) rather than on the drive. */
    fun isLocalPath(path: String?): Boolean =
        path != null && (path.startsWith("content://") || path.startsWith("file://"))

    /** The name a user knows the entry at [path] by: its last part; "/" for the root itself. */
    fun getDisplayName(path: String?, rootId: String?): String =
        path?.trimEnd('/')?.substringAfterLast('/')?.ifEmpty { null } ?: "/"
}
