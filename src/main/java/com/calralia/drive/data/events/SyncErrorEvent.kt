package com.calralia.drive.data.events

import android.content.Context
import app.network.ApiResponse

/** An error of a server call, posted on the EventBus for the screen that shows it. */
class SyncErrorEvent(val type: SyncErrorType, private val error: ApiResponse.FileOperationEvent) {
    fun getMessage(context: Context): String = error.getText(context)
}
