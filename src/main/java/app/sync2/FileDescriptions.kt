package app.sync2

import android.content.Context
import android.text.format.Formatter
import app.core.VersionInfo
import com.calralia.drive.R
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

    /** Percent of [size] that [done] is, as the download dialogs show it. */
    @JvmStatic
    fun percent(size: Long, done: Long): Int = progressOf(size, done)

    /** "1.2 kB of 3.4 kB": how much of [size] bytes is transferred ([done]). */
    @JvmStatic
    fun progressText(context: Context, size: Long, done: Long): String = context.getString(
        R.string.download_progress, Formatter.formatFileSize(context, done), Formatter.formatFileSize(context, size)
    )

    /** [progressText] of a file entry's download. */
    @JvmStatic
    fun describe(context: Context, size: Long, transferred: Long): String = progressText(context, size, transferred)
}
