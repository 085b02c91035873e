package errors

import android.content.Context
import app.bottomsheet.AppError
import app.network.ApiPaths
import app.network.ApiResponse
import events.SyncEvent
import state.ResultState

/** Reads a failed call for the user: the text to show, and whether the session is gone or a second factor is asked. */
class ErrorMessageFormatter(private val event: ApiResponse.FileOperationEvent) {

    /** Reads the failure [fault]: a server error with its details, any other as the exception. */
    constructor(fault: Throwable) : this(AppError.from(fault).error)

    /** Reads the error [message] of a failed sync. */
    constructor(message: String) : this(java.io.IOException(message))

    fun getEvent(): ApiResponse.FileOperationEvent = event

    fun getMessage(context: Context): String = event.getText(context)

    /** The text to show. */
    fun format(context: Context): String = getMessage(context)

    /** The session expired or is invalid, or the login failed: only a new login helps. */
    fun isSessionOrLoginError(): Boolean = event.categories == ApiPaths.CATEGORY_SESSION
            || event.code == ApiPaths.ERROR_SESSION_EXPIRED || event.code == ApiPaths.ERROR_INVALID_SESSION
            || event.code == ApiPaths.ERROR_LOGIN_FAILED

    /** The second factor was refused: the login starts again at its code. */
    fun isMultiFactorRequired(): Boolean = event.code == ApiPaths.ERROR_MFA_FAILED

    companion object {
        /** The failure a sync ended with, or null when [event] is not a failure. */
        @JvmStatic
        fun format(event: SyncEvent): ErrorMessageFormatter? = from(event.state)

        /** The failure a sync ended with, or null when [event] is not a failure ([format]). */
        @JvmStatic
        fun from(event: SyncEvent): ErrorMessageFormatter? = format(event)

        /** The formatter of a failure: an [AppError], a failed call or an exception; else null. */
        @JvmStatic
        fun from(failure: Any?): ErrorMessageFormatter? = when (failure) {
            is AppError -> ErrorMessageFormatter(failure.error)
            is ApiResponse.FileOperationEvent -> ErrorMessageFormatter(failure)
            is Throwable -> ErrorMessageFormatter(AppError.from(failure).error)
            is ResultState.Failure -> from(failure.error)
            else -> null
        }
    }
}
