package api

import app.files.FileInfo
import app.log.ExportStore
import app.network.ExportQueue
import app.network.ExportType
import metadata.ItemMetadata
import network.ApiException
import okhttp3.ResponseBody
import java.util.Optional

/** The reply of an export download: its body, the downloaded content. */
class ExportResponse(private val body: Optional<ExportBody>) {
    fun body(): Optional<ExportBody> = body
}

/** The content of a downloaded item. */
class ExportBody(private val bytes: ByteArray) {
    /** The bytes, from the requested offset on. */
    fun b(): ByteArray = bytes
}

/**
 * Downloads the content of [item] ([metadata] names it on the server) for an export of [type],
 * from byte [offset] on; a failed download throws its [ApiException].
 */
@Suppress("UNUSED_PARAMETER")
suspend fun ExportStore.fetchExport(type: ExportType, rootId: String, item: FileInfo, metadata: ItemMetadata, offset: Long): ExportResponse {
    val reply = ExportQueue.download(metadata.path, metadata.name ?: "", null).ensureSuccess()
    val bytes = (reply.result as ResponseBody).use { it.bytes() }
    return ExportResponse(Optional.of(ExportBody(bytes.copyOfRange(offset.toInt(), bytes.size))))
}
