/*
 * Turns Retrofit responses and failures into ApiResult values: a body becomes Success unless it is
 * missing or reports an error, when its code, categories and description go into an Error. Session
 * trouble is found through body error matchers or HTTP status 403.
 */
package com.calralia.drive.net.responses

import com.calralia.drive.core.errors.ErrorMatcher
import com.calralia.drive.result.ApiResult
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

val SESSION_ERROR_HTTP_CODES = listOf(403)

/**
 * A missing body gives false, so it is not treated as a session error.
 */
fun <T : IOXResponse> Response<T>.isSessionError() =
        body()?.let { it.hasError(ErrorMatcher.SESSION_EXPIRED) || it.hasError(ErrorMatcher.INVALID_SESSION) } ?: false

fun <T> Response<T>.isHttpSessionError() =
        SESSION_ERROR_HTTP_CODES.contains(code())

fun <T : IOXResponse> Response<T>.wrap(): ApiResult<T> =
        wrap(body())

fun <T : IOXResponse> wrap(response: T?): ApiResult<T> =
        if (isApiError(response)) getApiError(response) else getContent(response)

/**
 * Reached only after isApiError found a non-null body, so the !! holds.
 */
private fun <T : IOXResponse> getContent(response: T?): ApiResult<T> =
        ApiResult.Success(response!!)

private fun <T : IOXResponse> getApiError(response: T?): ApiResult<T> =
        ApiResult.Error<T>(
                responseCode = response?.code,
                categories = response?.categories,
                errorCode = response?.error,
                errorMessage = response?.errorDescription)

/**
 * An HttpException keeps its status code and an IOException only the exception, while any other
 * throwable gives an empty Error.
 */
fun <T : IOXResponse> getErrorFromThrowable(throwable: Throwable): ApiResult<T> =
        when (throwable) {
            is IOException -> ApiResult.Error(
                    exception = throwable)
            is HttpException -> ApiResult.Error(
                    throwable.code(),
                    exception = throwable)
            else -> ApiResult.Error()
        }

// A missing body counts as an error as well.
private fun <T : IOXResponse> isApiError(response: T?) =
        response == null || response.hasError()
