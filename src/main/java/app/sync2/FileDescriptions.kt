package app.sync2

import app.core.VersionInfo
import java.io.File

/** Where the app keeps its files on the device. */
object FileDescriptions {
    /** Deletes [file] when there is one; a missing file is no error. */
    @JvmStatic
    fun delete(file: File?) {
        file?.delete()
    }

    /** The file [name] in the slot [location] of the app's files. */
    fun fileFor(name: String, location: StorageLocation): File =
        File(File(VersionInfo.getContext().filesDir, location.folder).apply { mkdirs() }, name)

    /** The file [name] in the slot [location] of the app's cache. */
    fun cacheFileFor(name: String, location: StorageLocation): File =
        File(File(VersionInfo.getContext().cacheDir, location.folder).apply { mkdirs() }, name)

    /** Percent of [size] that [done] is; an empty file is complete. */
    fun progressOf(size: Long, done: Long): Int =
        if (size <= 0) 100 else (done.coerceIn(0, size) * 100 / size).toInt()

    /** A new empty file of the app's cache named [prefix]…[extension]. */
    fun createTempFile(prefix: String, extension: String): File =
        File.createTempFile(prefix, ".$extension", VersionInfo.getContext().cacheDir)
}
