package app.sync2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import app.db.AppDatabase
import app.files.FileInfo
import app.network.ExportQueue
import com.calralia.drive.ui.activities.dialogs.InfostoreDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import java.io.File

/** Intents into the app. */
object FileIntents {
    /** The content URIs of [clip] (dropped or pasted items); none for a missing clip. */
    fun clipItems(clip: android.content.ClipData?): List<Uri> =
        if (clip == null) emptyList() else (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }

    /** Starts the app as its launcher icon does, bringing a running task to the front. */
    @JvmStatic
    fun launchIntent(context: Context): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Opens the invite screen of the file or folder with local id [id]. */
    @JvmStatic
    fun shareInvite(context: Context, id: Int) = context.startActivity(
        Intent(context, com.calralia.drive.ui.activities.ShareInviteActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** Opens the link screen of the file or folder with local id [id]. */
    @JvmStatic
    fun shareLink(context: Context, id: Int) = context.startActivity(
        Intent(context, com.calralia.drive.ui.activities.ShareLinkActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** Opens the content of [fileInfo] in the browser ([newTask]: in a task of its own); [callback] hears of a failure. */
    @JvmStatic
    fun editInBrowser(context: Context, fileInfo: FileInfo, newTask: Boolean, callback: (Throwable?) -> Unit) = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ExportQueue.urlOf(fileInfo.rootId, fileInfo.directory, fileInfo.fileName ?: "")))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback(null)
    } catch (e: android.content.ActivityNotFoundException) {
        callback(e)
    }

    /** Opens the versions screen of the file with local id [id]. */
    @JvmStatic
    fun showVersions(context: Context, id: Int) = context.startActivity(
        Intent().setClassName(context, "com.calralia.drive.ui.activities.VersionsActivity")
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** The Int stored under [key], null when [extras] holds none. */
    @JvmStatic
    fun getIntegerOrNull(extras: Bundle, key: String): Int? =
        if (extras.containsKey(key)) extras.getInt(key) else null

    /**
     * A chooser titled [title] that hands [file] to another app, to view it ([FileIntentType.OPEN])
     * or to send it ([FileIntentType.SHARE]); null when there is no file or no app takes its type.
     */
    @JvmStatic
    fun create(context: Context, title: String, type: FileIntentType, file: File?, fileInfo: FileInfo?,
               download: InfostoreDownload?): Intent? {
        if (file == null) {
            return null
        }
        val name = fileInfo?.fileName ?: download?.fileId ?: file.name
        val mimeType = fileInfo?.mimeType ?: MimeTypeUtils.guessMimeType(name) ?: "application/octet-stream"
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = if (type == FileIntentType.OPEN) {
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
        } else {
            Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
        }.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            return null
        }
        return Intent.createChooser(intent, title)
    }

    /** Why a download failed. */
    class DownloadError(val reason: String)

    /**
     * Makes sure the content of [fileInfo] is on the device, downloading it when it is missing
     * (waits for it): into its local file, or with [autorelease] into its cache file, which the
     * system may release again. True when the file is there; otherwise [onError] gets the reason.
     */
    @JvmStatic
    fun ensureAvailable(context: Context, fileInfo: FileInfo, autorelease: Boolean, onError: (DownloadError) -> Unit): Boolean {
        val target = if (autorelease) fileInfo.cacheFile else fileInfo.localFile
        if (target.exists()) {
            return true
        }
        val reply = runBlocking(Dispatchers.IO) {
            ExportQueue.download(fileInfo.directory, fileInfo.fileName ?: "", null).also { response ->
                (response.result as? ResponseBody)?.use { body ->
                    target.outputStream().use { body.byteStream().copyTo(it) }
                    if (!autorelease) {
                        fileInfo.transferredBytes = target.length()
                        AppDatabase.getInstance().fileInfoDao().update(fileInfo)
                    }
                }
            }
        }
        if (reply.result !is ResponseBody) {
            onError(DownloadError(reply.error?.error ?: reply.error?.message ?: "unknown"))
            return false
        }
        return true
    }
}
