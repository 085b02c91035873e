package app.network

import app.account.Credentials
import app.log.ExportStore
import app.mfa.MfaInfo
import app.requests.MfaCodeRequest
import app.settings.AppSettings
import com.calralia.drive.OXDrive
import com.calralia.drive.net.responses.AuthToken
import com.calralia.drive.net.responses.Contacts
import com.google.gson.JsonObject
import com.calralia.drive.net.responses.EmptyResponse
import com.calralia.drive.net.responses.IOXResponse
import com.calralia.drive.net.responses.OXResponse
import com.calralia.drive.net.responses.getErrorFromThrowable
import com.calralia.drive.net.responses.wrap
import com.calralia.drive.result.ApiResult
import com.calralia.drive.session.SessionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import requests.RenameRequest
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * The server calls of the app. Each queued call runs in the given coroutine context (by default [ExportStore.queue])
 * and hands its [ApiResponse] to the callback on the main thread; the suspending calls return it.
 * Signed-in calls carry the session header, which the client fills in with the id of the current session.
 */
object ExportQueue {
    private val api: ApiEndpoints
        get() = NetworkClient.instance.endpoints

    private val transfers: DownloadUploadEndpoints
        get() = NetworkClient.instance.downloadUploadEndpoints

    private val sessions: SessionRetryEndpoints
        get() = NetworkClient.instance.sessionRetryEndpoints

    @JvmStatic
    fun checkServer(callback: ResponseCallback) =
        enqueue(ExportStore.queue.context, callback) { execute { api.version() } }

    /** Opens a session for [credentials]; for an account with a second factor the result is an [MfaInfo]. */
    @JvmStatic
    fun login(credentials: Credentials, callback: ResponseCallback) =
        enqueue(ExportStore.queue.context, callback) {
            val client = OXDrive.getInstance().packageName
            opened(credentials.accountName, execute { authReply(sessions.login(credentials.accountName, credentials.password, client)) })
        }

    @JvmStatic
    fun prepareMfa(callback: ResponseCallback) =
        enqueue(ExportStore.queue.context, callback) { execute { sessions.prepareMfa() } }

    @JvmStatic
    fun submitMfa(token: String, sessionId: String, request: MfaCodeRequest, callback: ResponseCallback) =
        enqueue(ExportStore.queue.context, callback) {
            opened(SessionManager.getInstance().accountName, execute { authReply(sessions.submitMfa(sessionId, token, request)) })
        }

    @JvmStatic
    fun fetchServerSettings(context: CoroutineContext, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.config() } }

    @JvmStatic
    fun fetchPrivateData(context: CoroutineContext, rootId: String?, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.rootFolders(rootId) } }

    @JvmStatic
    fun fetchAccountInfo(context: CoroutineContext, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.user() } }

    @JvmStatic
    fun fetchDevices(context: CoroutineContext, deviceId: String?, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.devices(deviceId) } }

    /** The Java form of a default argument: bit 2 of [mask] leaves [deviceId] out (all devices). */
    @JvmStatic
    fun `fetchDevices$default`(context: CoroutineContext, deviceId: String?, callback: ResponseCallback, mask: Int, marker: Any?) =
        fetchDevices(context, if (mask and 2 != 0) null else deviceId, callback)

    @JvmStatic
    fun fetchQuota(context: CoroutineContext, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.quota() } }

    @JvmStatic
    fun fetchTrashStats(context: CoroutineContext, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.trashStats() } }

    @JvmStatic
    fun createShareLink(context: CoroutineContext, path: String, callback: ResponseCallback) =
        enqueue(context, callback) { execute { api.shareLink(path) } }

    /** Creates or reads the link of [path] and sets its [options] (null: keeps them); the result is a [com.calralia.drive.net.responses.ShareLink]. */
    suspend fun shareLink(path: String, options: JsonObject?): ApiResponse =
        execute { if (options == null) api.shareLink(path) else api.shareLink(path, options) }

    /** Reads [module]'s [action] (see [ApiEndpoints.read]); the result is a [JsonReply]. */
    suspend fun read(module: String, action: String, params: Map<String, String>): ApiResponse =
        execute { api.read(module, action, params) }

    /** Sends [body] to [module]'s [action] for the item at [path] (see [ApiEndpoints.update]). */
    suspend fun update(module: String, action: String, path: String, body: JsonObject): ApiResponse =
        execute { api.update(module, action, mapOf(ApiPaths.PATH_PARAM to path), body) }

    /** The contacts whose name or address contains [query]; the result is [Contacts]. */
    suspend fun searchContacts(query: String): ApiResponse = execute { api.contacts(query) }

    /** Changes a file or folder ([module] files or folders): rename, move, copy, delete, create. */
    suspend fun change(module: String, action: String, path: String, params: Map<String, String>): ApiResponse =
        execute { api.change(module, action, params + (ApiPaths.PATH_PARAM to path)) }

    /** Renames the file of [request] on the server. */
    suspend fun renameFile(request: RenameRequest): ApiResponse =
        change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_RENAME, request.path, mapOf(ApiPaths.NEW_NAME to request.name))

    /** Renames the folder of [request] on the server. */
    suspend fun renameFolder(request: RenameRequest): ApiResponse =
        change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_RENAME, request.path, mapOf(ApiPaths.NEW_NAME to request.name))

    suspend fun upload(path: String, name: String, content: ByteArray): ApiResponse =
        execute { transfers.upload(path, name, content.toRequestBody("application/octet-stream".toMediaTypeOrNull())) }

    /** The reply body of a successful download is the content ([ApiResponse.result] is the [ResponseBody]). */
    suspend fun download(path: String, name: String, version: String?): ApiResponse =
        executeRaw { transfers.download(path, name, version) }

    /** Folder [path] as one zip (the reply body is its content), a transfer of kind [type]. */
    suspend fun zipFolder(path: String, type: ExportType): ApiResponse = executeRaw { transfers.zipFolder(path, type) }

    /** The files [files] ({"folder", "id"} each) as one zip (the reply body is its content), a transfer of kind [type]. */
    suspend fun zipFiles(files: com.google.gson.JsonArray, type: ExportType): ApiResponse =
        executeRaw { transfers.zipFiles(files, type) }

    /** A download read as a stream: [result] carries the content as a [json.JsonBody]. */
    class StreamReply(val result: Content) {
        class Content(val body: Any)
    }

    private fun streamOf(response: ApiResponse) =
        StreamReply(StreamReply.Content(json.JsonBody((response.ensureSuccess().result as ResponseBody).byteStream())))

    /** Version [version] of file [name] in folder [path], in [store]'s context; throws where the server refuses. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun downloadVersion(store: ExportStore, type: ExportType, name: String, path: String, version: String): StreamReply =
        withContext(store.context) { streamOf(download(path, name, version)) }

    /** The encrypted file [name] in folder [path], read with the Guard token [authToken]; throws where refused. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun downloadEncrypted(store: ExportStore, type: ExportType, name: String, path: String, authToken: String): StreamReply =
        withContext(store.context) { streamOf(executeRaw { transfers.downloadEncrypted(path, name, authToken) }) }

    /** The address the content of [name] in folder [path] of root [rootId] downloads from, in this session. */
    @JvmStatic
    fun urlOf(rootId: String?, path: String, name: String): String =
        AppSettings.getString("com.calralia.drive.model.Settings.mServerBaseUrl", "").toHttpUrl().newBuilder()
            .addPathSegments("api/" + ApiPaths.MODULE_FILES)
            .addQueryParameter(ApiPaths.ACTION, ApiPaths.ACTION_DOWNLOAD)
            .addQueryParameter(ApiPaths.SESSION, SessionManager.getInstance().sessionId)
            .addQueryParameter(ApiPaths.ROOT, rootId)
            .addQueryParameter(ApiPaths.PATH_PARAM, path)
            .addQueryParameter(ApiPaths.NAME, name)
            .build()
            .toString()

    @JvmStatic
    fun logout(callback: ResponseCallback) =
        enqueue(ExportStore.queue.context, callback) {
            execute { sessions.logout() }.also { SessionManager.getInstance().clear() }
        }

    private fun enqueue(context: CoroutineContext, callback: ResponseCallback, call: suspend () -> ApiResponse) {
        CoroutineScope(context).launch {
            val response = call()
            withContext(Dispatchers.Main) { callback.onResponse(response) }
        }
    }

    /** A login reply: AuthToken, or MfaInfo when the account waits for its second factor. */
    private fun authReply(response: Response<ResponseBody>): Response<out IOXResponse> {
        if (!response.isSuccessful) {
            return Response.error<AuthToken>(response.code(), response.errorBody()!!)
        }
        val json = response.body()!!.string()
        val mfa = OXResponse.fromJson(json, MfaInfo::class.java)
        return Response.success(if (mfa.isRequired) mfa else AuthToken.fromJson(json), response.raw())
    }

    private fun opened(accountName: String?, response: ApiResponse): ApiResponse {
        val result = response.result
        if (result is AuthToken) {
            SessionManager.getInstance().start(accountName, result)
        } else if (result is MfaInfo) {
            SessionManager.getInstance().await(accountName, result.sessionId)
        }
        return response
    }

    internal suspend fun <T : IOXResponse> execute(call: suspend () -> Response<out T>): ApiResponse = try {
        val response = call()
        val result: ApiResult<out IOXResponse> = if (response.isSuccessful) response.wrap() else wrap(errorOf(response))
        when (result) {
            is ApiResult.Success -> ApiResponse(result.value, null, response)
            is ApiResult.Error -> ApiResponse(null, eventOf(result, if (response.isSuccessful) null else response.code(), response), response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        ApiResponse(null, eventOf(getErrorFromThrowable<EmptyResponse>(t) as ApiResult.Error, null, null), null)
    }

    private suspend fun executeRaw(call: suspend () -> Response<ResponseBody>): ApiResponse = try {
        val response = call()
        if (response.isSuccessful) {
            ApiResponse(response.body(), null, response)
        } else {
            val error = wrap(errorOf(response)) as ApiResult.Error
            ApiResponse(null, eventOf(error, response.code(), response), response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        ApiResponse(null, eventOf(getErrorFromThrowable<EmptyResponse>(t) as ApiResult.Error, null, null), null)
    }

    /** The error fields of a failed HTTP reply; null when its body is no error reply. */
    private fun errorOf(response: Response<*>): EmptyResponse? = try {
        response.errorBody()?.string()?.let { OXResponse.fromJson(it, EmptyResponse::class.java) }
    } catch (e: RuntimeException) {
        null
    }

    private fun eventOf(error: ApiResult.Error<*>, httpCode: Int?, response: Response<*>?) =
        ApiResponse.FileOperationEvent(
            httpCode ?: error.httpCode,
            error.responseCode,
            error.exception,
            error.categories,
            error.errorMessage,
            error.errorCode,
            response?.raw()?.request?.url?.toString()
        )
}
