package com.calralia.drive.documents

import android.content.res.AssetFileDescriptor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsProvider
import api.fetchExport
import app.files.FileInfo
import app.log.ExportStore
import app.network.ExportType
import db.runQuery
import metadata.ItemMetadata
import java.io.FileNotFoundException

private fun loadDocument(documentId: String?): FileInfo =
    documentId?.toIntOrNull()?.let { id -> runQuery { get(id) } } ?: throw FileNotFoundException("no document $documentId")

/**
 * Opens the content of the document [documentId] for [provider] in [mode]: its local copy, which
 * is downloaded first when it is missing.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun openDocumentAsync(documentId: String?, signal: CancellationSignal?, provider: DocumentsProvider, mode: String?): ParcelFileDescriptor {
    val item = loadDocument(documentId)
    if (!item.localFile.exists()) {
        val bytes = ExportStore.instance().fetchExport(ExportType.DOCUMENT, item.rootId, item, ItemMetadata.from(item), 0L).body().get().b()
        signal?.throwIfCanceled()
        item.localFile.writeBytes(bytes)
    }
    return ParcelFileDescriptor.open(item.localFile, ParcelFileDescriptor.parseMode(mode ?: "r"))
}

/** The thumbnail of the document [documentId]: its local copy when it is an image there; else none. */
fun openThumbnailAsync(documentId: String?, signal: CancellationSignal?): AssetFileDescriptor? {
    val item = loadDocument(documentId)
    signal?.throwIfCanceled()
    if (!item.isThumbnailable || !item.localFile.exists()) {
        return null
    }
    val descriptor = ParcelFileDescriptor.open(item.localFile, ParcelFileDescriptor.MODE_READ_ONLY)
    return AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
}
