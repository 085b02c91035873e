package app.network

import android.content.Context
import com.calralia.drive.network.ResponseWrapper
import network.ApiException
import java.io.IOException

/**
 * Outcome of one server call: [result] is the parsed reply, [error] is set when the call failed (the server's error
 * fields, the HTTP status or the exception); [httpResponse] is the HTTP reply of a successful call.
 */
class ApiResponse(val result: Any?, val error: FileOperationEvent?, private val reply: retrofit2.Response<*>?) {

    /** The HTTP reply; throws the error ([ApiException]) where the call failed. */
    val httpResponse: retrofit2.Response<*>
        get() = reply?.takeIf { error == null } ?: throw ApiException(error ?: FileOperationEvent(message = "no reply"))

    val isSuccessful: Boolean
        get() = error == null

    /** Passes the reply to [handler]'s onSuccess, or the error to its onError. */
    @Suppress("UNCHECKED_CAST")
    fun handle(handler: ResponseWrapper<*>) {
        val error = error
        if (error == null) {
            (handler as ResponseWrapper<Any?>).onSuccess(result)
        } else {
            handler.onError(error)
        }
    }

    /** Throws the error as [ApiException]; returns this response when the call succeeded. */
    fun ensureSuccess(): ApiResponse {
        error?.let { throw ApiException(it) }
        return this
    }

    /** A failed call: HTTP status, the server's error code, the exception, categories, message and error text. */
    data class FileOperationEvent(
        val httpCode: Int? = null,
        val code: String? = null,
        val exception: Throwable? = null,
        val categories: String? = null,
        val message: String? = null,
        val error: String? = null,
        val url: String? = null
    ) {
        /** The Java form of default arguments: a part left out (its bit set in [mask]) is null. */
        constructor(
            httpCode: Int?, code: String?, exception: Throwable?, categories: String?, message: String?, error: String?,
            url: String?, mask: Int, marker: Any?
        ) : this(httpCode, code, exception, categories, message, error, url)

        /** No answer, or the server is busy or down: the same call may work later. */
        val isTransient: Boolean
            get() = exception is IOException || httpCode == 429 || (httpCode != null && httpCode >= 500)

        val isRetryable: Boolean
            get() = isTransient

        /** The server refused the call as it stands (e.g. a name taken): the user may change it and retry. */
        val isRetryPrompt: Boolean
            get() = httpCode == 409

        /** The session or the rights are gone: retrying cannot help. */
        val isFatal: Boolean
            get() = httpCode == 401 || httpCode == 403 || categories == ApiPaths.CATEGORY_SESSION

        fun getText(context: Context): String =
            message ?: error ?: exception?.localizedMessage ?: code ?: context.getString(android.R.string.unknownName)
    }
}
