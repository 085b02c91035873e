package importer

import android.net.Uri
import app.files.FileInfo
import app.network.ExportQueue
import com.calralia.drive.OXDrive
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Imports the content of one Uri into a file entry: [copyTo] copies it into the entry's import file, [commit]
 * uploads it to the entry's folder on the server and keeps it as the entry's local copy, [close] drops what is left.
 */
class FileImporter private constructor(private val uri: Uri) : AutoCloseable {

    private var copied: File? = null

    companion object {
        @JvmStatic
        fun forUri(uri: Uri): FileImporter = FileImporter(uri)

        /** A file the app wrote into its own cache for an import (a shared text, a photo): the import deletes it. */
        @JvmStatic
        fun isCacheUri(uri: Uri): Boolean =
            uri.scheme == "file" && File(uri.path!!).canonicalPath.startsWith(OXDrive.getInstance().cacheDir.canonicalPath)
    }

    fun copyTo(file: FileInfo) {
        val target = file.importFile
        target.parentFile?.mkdirs()
        val input = OXDrive.getInstance().contentResolver.openInputStream(uri)
            ?: throw java.io.FileNotFoundException(uri.toString())
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        copied = target
    }

    fun commit(file: FileInfo) {
        val content = copied ?: throw IllegalStateException("nothing copied for $file")
        runBlocking { ExportQueue.upload(file.directory, file.fileName!!, content.readBytes()).ensureSuccess() }
        val local = file.localFile
        local.parentFile?.mkdirs()
        content.copyTo(local, overwrite = true)
        file.size = local.length()
        file.status = 0
        file.syncedTime = System.currentTimeMillis()
    }

    override fun close() {
        copied?.delete()
        copied = null
    }
}
