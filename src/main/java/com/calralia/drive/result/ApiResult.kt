package com.calralia.drive.result

/** Outcome of one server call: the parsed reply, or the error fields of the reply, the HTTP status or the exception. */
sealed class ApiResult<T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    data class Error<T>(
        val httpCode: Int? = null,
        val responseCode: String? = null,
        val categories: String? = null,
        val errorCode: String? = null,
        val errorMessage: String? = null,
        val exception: Throwable? = null
    ) : ApiResult<T>()
}
