package com.calralia.drive.ui.activities.dialogs

import app.files.FileInfo
import content.PreviewItem

/** What the server offers for [fileInfo]: a preview when it has a preview address for it. */
fun loadPreviewItem(fileInfo: FileInfo): PreviewItem =
    PreviewItem(if (fileInfo.previewUrl != null) setOf("preview") else emptySet())

/** Counts the local copy of the file, when there is one, as its transferred bytes. */
fun FileInfo.updateTransferred() {
    if (localFile.exists()) {
        transferredBytes = localFile.length()
    }
}
