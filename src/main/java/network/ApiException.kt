package network

import app.network.ApiResponse

/** A failed server call, thrown by [ApiResponse.ensureSuccess]. */
class ApiException(val error: ApiResponse.FileOperationEvent) : Exception(error.message ?: error.code, error.exception)
