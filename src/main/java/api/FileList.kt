package api

import app.files.FileInfo
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue

/** The server's listing of the folder of [files] (they share one), in their root. */
suspend fun fetchFileList(files: List<FileInfo>): ApiResponse =
    ExportQueue.read(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.ROOT to files.first().rootId, ApiPaths.PATH_PARAM to files.first().directory))
