package com.calralia.drive.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Jobs on the sync's entries and sync requests, as the file actions ask for them ([SyncManager]). */
object SyncScheduler {
    @JvmStatic
    fun launchJob(dispatcher: CoroutineDispatcher, job: suspend () -> SyncJob.Outcome): Job = SyncManager.runJob(dispatcher, job)

    /** Asks for a sync; it covers every root, [rootId] among them. */
    @JvmStatic
    fun requestSync(@Suppress("UNUSED_PARAMETER") rootId: String): Job = SyncManager.launchSync(Dispatchers.IO) { }

    /** Asks for a sync of the folder [folderId] of root [rootId] (a new upload there); the sync covers every root. */
    @JvmStatic
    fun schedule(@Suppress("UNUSED_PARAMETER") folderId: Int, rootId: String): Job = requestSync(rootId)
}
