package network

import app.files.FileInfo
import app.log.ExportStore
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.ExportType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mapping.FileMapping
import metadata.ItemMetadata
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/** Cancels the running and queued calls of [client] that belong to transfers of kind [type] (their tag). */
fun cancelCalls(type: ExportType, client: OkHttpClient) {
    (client.dispatcher.runningCalls() + client.dispatcher.queuedCalls())
        .filter { it.request().tag(ExportType::class.java) == type }
        .forEach { it.cancel() }
}

/** Downloads the content of [item] (at [metadata]'s path) in [store]'s context; the reply body is the content. */
@Suppress("UNUSED_PARAMETER")
suspend fun requestDownload(store: ExportStore, type: ExportType, rootId: String, item: FileInfo,
                            metadata: ItemMetadata, offset: Long): ApiResponse =
    withContext(store.context) { ExportQueue.download(metadata.path, metadata.name ?: "", null) }

/** The folder [folderId] (its path on the server) as one zip. */
suspend fun requestFolderZip(folderId: String): ApiResponse = ExportQueue.zipFolder(folderId, ExportType.EXPORT)

/** The files [mappings] as one zip. */
suspend fun requestFilesZip(mappings: List<FileMapping>): ApiResponse = ExportQueue.zipFiles(JsonArray().apply {
    mappings.forEach { add(JsonObject().apply { addProperty("folder", it.folderId); addProperty("id", it.fileId) }) }
}, ExportType.EXPORT)
