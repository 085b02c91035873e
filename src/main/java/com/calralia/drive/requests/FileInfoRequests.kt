package com.calralia.drive.requests

import app.network.NetworkClient
import com.calralia.drive.net.responses.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Requests of the drive server about files and folders, run in the coroutine scope of their caller. */
object FileInfoRequests {

    /** The requests of [scope]: they run on the IO dispatcher and end with it. */
    class Requests(val scope: CoroutineScope)

    fun forScope(scope: CoroutineScope): Requests = Requests(scope)

    /** The server's configuration (quota, localized folder names) as seen from the folder [folderId]. */
    fun getConfig(requests: Requests, folderId: String?): ResponseWrapper<Config> =
        ResponseWrapper(requests.scope) { withContext(Dispatchers.IO) { NetworkClient.instance.endpoints.config() } }
}
