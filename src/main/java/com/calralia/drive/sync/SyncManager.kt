package com.calralia.drive.sync

import com.calralia.drive.OXDrive
import com.calralia.drive.services.DispatcherService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The sync as the screens see it, over the sync engine: [DispatcherService] runs the sync commands one at a time
 * (one sync covers every root: drive `syncfiles` with one part per root folder), [SyncEvents] tells whether it
 * runs and what failed in its last run, `SyncScheduler` sets the next automatic one after each run.
 */
object SyncManager {

    /** True while the command queue is syncing. */
    @JvmStatic
    fun isRunning(): Boolean = SyncEvents.isSyncRunning()

    /** True when a sync has completed since the app started and none runs now; a sync covers every root. */
    @JvmStatic
    fun isSynced(@Suppress("UNUSED_PARAMETER") rootId: String): Boolean = !isRunning() && SyncEvents.hasCompleted()

    /** The error of the last sync, which covered [rootId] too; null when it had none. */
    @JvmStatic
    fun error(@Suppress("UNUSED_PARAMETER") rootId: String): String? = SyncEvents.getLastError()

    /** Asks for a sync of every root; [onRequested] runs on [dispatcher] once it is asked for. */
    @JvmStatic
    fun launchSync(dispatcher: CoroutineDispatcher, onRequested: () -> Unit): Job = CoroutineScope(dispatcher).launch {
        withContext(Dispatchers.Main) { DispatcherService.requestSync(OXDrive.getInstance()) }
        onRequested()
    }

    /** Runs [job] (work on the local entries of the sync) on [dispatcher]; not waited for. */
    @JvmStatic
    fun <T> runJob(dispatcher: CoroutineDispatcher, job: suspend () -> T): Job =
        CoroutineScope(dispatcher).launch { job() }

    /** The entries of [items] were removed here: a sync carries the removal to the server. */
    @JvmStatic
    fun removeItems(@Suppress("UNUSED_PARAMETER") items: Collection<*>) {
        DispatcherService.requestSync(OXDrive.getInstance())
    }

    /** Files of [rootId] are no longer kept offline: a sync drops their local copies. */
    @JvmStatic
    fun cancelOfflineSync(@Suppress("UNUSED_PARAMETER") rootId: String) {
        DispatcherService.requestSync(OXDrive.getInstance())
    }
}
