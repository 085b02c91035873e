package com.calralia.drive.ui.activities.dialogs

import app.events.GuardEvent

/** The download of an encrypted file that Guard opened. */
object EncryptedFileRequest {

    /** The download of the file of [event], read with its Guard token. */
    fun fromEvent(event: GuardEvent): InfostoreDownload = with(event.fileInfo) {
        InfostoreDownload(labelRes, fileName ?: "", directory, size, cacheFile, authToken = event.authToken)
    }
}
