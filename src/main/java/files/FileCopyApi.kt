package files

import android.os.Environment
import android.provider.MediaStore
import app.core.VersionInfo
import app.settings.AppSettings
import com.calralia.drive.automaticupload.AutomaticUpload
import com.calralia.drive.helpers.PhotoStreamHelper
import java.io.File

/**
 * The device folders the automatic upload can take files from: those of the media store's pictures and videos, and
 * the ones chosen (setting mAutomaticUploadPaths, read by PhotoStreamHelper).
 */
object FileCopyApi {
    private var folders: List<FileInfo>? = null

    /** The storage the device folders lie on. */
    fun rootPath(): String = Environment.getExternalStorageDirectory().path

    /** Reads the folders anew from the media store: each folder that holds pictures or videos, with their count. */
    fun refresh() {
        val counts = linkedMapOf<String, Int>()
        val resolver = VersionInfo.appContext().contentResolver
        for (source in AutomaticUpload.Source.getSources(AutomaticUpload.Mode.all())) {
            resolver.query(source.uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val folder = cursor.getString(0)?.let { File(it).parent } ?: continue
                    counts[folder] = (counts[folder] ?: 0) + 1
                }
            }
        }
        folders = counts.map { (path, count) -> FileInfo(path, count) }
    }

    /** The folders the last [refresh] found; null before it ran. */
    fun loadList(): List<FileInfo>? = folders

    fun isSelected(path: String): Boolean = path in AppSettings.getStringSet(PhotoStreamHelper.PATHS)

    /** Makes [paths] the folders of the automatic upload. */
    fun saveSelection(paths: Set<String>) {
        AppSettings.put(PhotoStreamHelper.PATHS, paths)
    }
}
