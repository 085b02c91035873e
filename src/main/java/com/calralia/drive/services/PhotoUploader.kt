package com.calralia.drive.services

import app.network.ApiPaths
import app.network.ExportQueue
import app.settings.AppSettings
import com.calralia.drive.automaticupload.AutomaticUpload
import com.calralia.drive.sync.launchDetached
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import java.io.File

/**
 * Uploads a device file of the automatic upload into its drive folder (AutomaticUpload.SETTINGS, made where it is
 * missing), in the background and once: the files uploaded are kept (setting mAutomaticUploadDone).
 */
class PhotoUploader {

    fun upload(path: String, name: String) = launchDetached(Dispatchers.IO) {
        val file = File(path, name)
        lock.withLock {
            val done = AppSettings.getStringSet(DONE)
            if (file.absolutePath in done) return@withLock
            try {
                val directory = AutomaticUpload.SETTINGS.getConfig().getValue()
                createDirectory(directory)
                ExportQueue.upload(directory, name, file.readBytes()).ensureSuccess()
                AppSettings.put(DONE, done + file.absolutePath)
                Logger.info("uploaded %s", file)
            } catch (e: Exception) {
                Logger.error(e, "upload failed for $file")
            }
        }
    }

    /** Makes [directory] and the folders above it on the server; existing ones stay as they are. */
    private suspend fun createDirectory(directory: String) {
        var parent = "/"
        for (part in directory.split('/').filter { it.isNotEmpty() }) {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, parent, mapOf(ApiPaths.NAME to part))
            parent = parent.trimEnd('/') + "/" + part
        }
    }

    private companion object {
        const val DONE = "com.calralia.drive.model.Settings.mAutomaticUploadDone"
        val lock = Mutex()
    }
}
