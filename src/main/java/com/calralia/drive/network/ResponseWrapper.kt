package com.calralia.drive.network

import app.network.ApiResponse

/** Receives the outcome of a call through [ApiResponse.handle]: the parsed reply, or the error. */
open class ResponseWrapper<T> {
    open fun onSuccess(response: T) {
    }

    open fun onError(error: ApiResponse.FileOperationEvent) {
    }
}
