package com.calralia.drive.sync

import logging.Logger

/**
 * Starts the sync of a root once the user is logged in. The sync engine is not in the build yet (background sync):
 * until it is, the request is only logged.
 */
object SyncService {
    @JvmStatic
    fun start(rootId: String) {
        Logger.i("sync requested for root \"$rootId\"")
    }
}
