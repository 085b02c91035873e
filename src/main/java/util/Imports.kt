@file:JvmName("Imports")

package util

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import androidx.core.content.FileProvider
import app.sync2.NameUtils
import com.calralia.drive.OXDrive
import com.calralia.drive.ui.activities.MainActivity
import java.io.File

/** A file the server takes no more of: [size] bytes where [limit] is the most. */
class FileTooLargeException(val size: Long, val limit: Long) : Exception("$size bytes, at most $limit")

/** A file of the app's cache folder. */
fun cachePath(name: String): String = File(OXDrive.getInstance().cacheDir, name).path

/** Runs [block] on the main thread after [delayMillis]. */
fun delayed(delayMillis: Long, block: () -> Unit) = runDelayed(delayMillis, block)

/** Deletes [file]; true when it is gone. */
fun deleteFile(file: File): Boolean = file.delete() || !file.exists()

/** The name the content of this Uri goes by: its provider's display name, else the last part of its path. */
fun Uri.displayName(context: Context): String {
    if (scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
    }
    return lastPathSegment?.substringAfterLast('/') ?: "file"
}

/** The app's main screen, on top of what the task holds. */
fun homeIntent(context: Context): Intent =
    Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun isTiramisuOrNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** The text shared with a SEND intent that carries no stream. */
fun Intent.sharedText(): String? =
    if (action == Intent.ACTION_SEND && !hasExtra(Intent.EXTRA_STREAM)) getStringExtra(Intent.EXTRA_TEXT) else null

/** The content Uris of the intent: its data, its stream extra(s), its clip. */
@Suppress("DEPRECATION")
fun Intent.streamUris(): List<Uri> {
    val uris = LinkedHashSet<Uri>()
    data?.let(uris::add)
    (extras?.get(Intent.EXTRA_STREAM))?.let { stream ->
        when (stream) {
            is Uri -> uris.add(stream)
            is ArrayList<*> -> stream.filterIsInstance<Uri>().forEach { uris.add(it) }
        }
    }
    clipData?.let { clip: ClipData -> (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }.forEach { uris.add(it) } }
    return uris.toList()
}

/**
 * A file Uri of the app's files folder as a content Uri of its file provider; other Uris (the cache's files too,
 * which the import deletes when done) as they are.
 */
fun Uri.toContentUri(): Uri {
    val context = OXDrive.getInstance()
    if (scheme != ContentResolver.SCHEME_FILE || !File(path!!).canonicalPath.startsWith(context.filesDir.canonicalPath)) return this
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path!!))
}

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** At most [length] characters, the last an ellipsis where it is cut. */
fun String.truncate(length: Int): String = if (this.length <= length) this else take(length - 1) + "…"

/** [name], or the first indexed form of it ("a (2).txt"…) that [isFree] accepts. */
fun uniqueName(name: String, isFree: (String) -> Boolean): String =
    NameUtils.uniquePath("/$name", { isFree(it.removePrefix("/")) }).removePrefix("/")
