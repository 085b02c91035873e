package com.calralia.drive.requests

import app.network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/** A server request of [scope]; [enqueue] runs it and hands the reply or its error to a handler on the main thread. */
class ResponseWrapper<T>(private val scope: CoroutineScope, private val call: suspend () -> Response<T>) {

    fun enqueue(handler: com.calralia.drive.network.ResponseWrapper<T>) {
        scope.launch {
            var failure: Exception? = null
            val response = try {
                call()
            } catch (e: Exception) {
                failure = e
                null
            }
            val body = response?.body()
            withContext(Dispatchers.Main) {
                if (response != null && response.isSuccessful && body != null) {
                    handler.onSuccess(body)
                } else {
                    handler.onError(ApiResponse.FileOperationEvent(httpCode = response?.code(), exception = failure, message = response?.message()))
                }
            }
        }
    }
}
