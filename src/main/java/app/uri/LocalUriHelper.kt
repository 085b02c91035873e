package app.uri

import android.net.Uri
import app.files.FileInfo
import app.sync2.PathUtils

/** An entry whose file is still on the device (an upload not yet done) keeps that file's URI as its pending path. */
object LocalUriHelper {
    fun isLocal(fileInfo: FileInfo): Boolean = PathUtils.isLocalPath(fileInfo.pendingPath)

    fun uriOf(fileInfo: FileInfo): Uri = Uri.parse(fileInfo.pendingPath)
}
