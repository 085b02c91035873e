package app.bottomsheet

import app.network.ApiResponse
import network.ApiException

/** An error to show the user, posted on the EventBus: what the failed call or action reported. */
class AppError(val error: ApiResponse.FileOperationEvent) {

    object AppErrorFactory {
        @JvmStatic
        fun create(response: ApiResponse.FileOperationEvent): AppError = AppError(response)
    }

    companion object {
        /** A server error keeps its details; any other failure is carried as the exception. */
        @JvmStatic
        fun from(t: Throwable): AppError =
            AppError((t as? ApiException)?.error ?: ApiResponse.FileOperationEvent(exception = t))
    }
}
