package com.calralia.drive.sync

import status.ErrorDetail

/** The sync of a folder; here the failures it ends with, as the error texts tell them apart. */
class SyncWorker {

    /** What a sync run gave back. */
    class Result(val detail: ErrorDetail?)

    /** The server refused the sync; [result] holds its answer. */
    class ServerException(val result: Result) : Exception(result.detail?.message)

    /** The user's storage is full. */
    class QuotaException : Exception()

    /** The sync stopped and runs again later. */
    class RetryException : Exception()

    /** The sync was cancelled. */
    class CancelException : Exception()
}
