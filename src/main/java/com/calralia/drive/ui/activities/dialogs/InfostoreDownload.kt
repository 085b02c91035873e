package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.Context
import java.io.File
import java.io.Serializable

/**
 * A download of a file that is not the file's current local copy: one of its older versions, or an
 * encrypted file read with a Guard auth token. It travels between FileActionDialogActivity and
 * InfostoreDownloadDialogActivity as the intent extra [EXTRA].
 *
 * @param id the string resource naming the file for the chooser's title
 * @param fileId the file's name, as the server names it in its folder
 * @param folderId the path of the file's folder
 * @param file where the download is stored
 * @param version the version to download; null for an encrypted download
 * @param authToken the Guard token of an encrypted download
 */
class InfostoreDownload(
    val id: Int,
    val fileId: String,
    val folderId: String,
    private val size: Long,
    val file: File,
    val version: String? = null,
    val authToken: String? = null,
) : Serializable {

    /** The size in bytes the download is expected to have. */
    fun getSize(): Long = size

    companion object Factory {
        const val EXTRA = "om.openexchange.drive.intent.EXTRA_INFOSTORE_DOWNLOAD"

        /** Reads the download from the intent that started the activity [context]. */
        @JvmStatic
        fun create(context: Context): InfostoreDownload =
            (context as Activity).intent.getSerializableExtra(EXTRA) as? InfostoreDownload
                ?: throw IllegalStateException("unable to retrieve infostore download")
    }
}
