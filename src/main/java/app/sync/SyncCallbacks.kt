package app.sync

import app.network.ApiResponse
import com.calralia.drive.network.ResponseWrapper
import logging.Logger

/** Logs how a listing of root [rootId] that a sync plan asked for went; a failure is thrown on to the plan's callback. */
fun observeCallback(rootId: String?) = object : ResponseWrapper<Any?>() {
    override fun onSuccess(response: Any?) {
        Logger.i("listing of $rootId read")
    }

    override fun onError(error: ApiResponse.FileOperationEvent) {
        throw network.ApiException(error)
    }
}
