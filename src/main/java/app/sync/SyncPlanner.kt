package app.sync

import android.view.View
import api.fetchFileList
import com.google.android.material.snackbar.Snackbar
import com.calralia.drive.R
import com.calralia.drive.sync.launchTask
import com.calralia.drive.sync.startTask
import app.core.VersionInfo
import app.bottomsheet.AppError
import events.GuardDecryptEvent
import kotlinx.coroutines.Dispatchers
import app.files.FileInfo
import app.root.RootIds
import app.sync.status.SyncFailed
import app.sync.status.SyncIdle
import app.sync.status.SyncRunning
import app.sync.status.SyncStatus
import com.calralia.drive.model.entities.Command
import com.calralia.drive.services.DispatcherService
import com.calralia.drive.sync.SyncEvents
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parts.CopyPart
import parts.DeletePart
import ui.createSnackbar
import util.postEvent
import util.requestParts

/**
 * Builds and executes sync plans for file lists.
 */
object SyncPlanner {

    /** Starts [block] on [context], e.g. a [runSync] on the main thread; not waited for. */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(context).launch(block = block)

    /**
     * Syncs the drive (a sync covers every root, so the folder [folderId] too); the sync tells the lists of each root
     * through an events.SyncEvent when it starts and ends ([SyncEvents]).
     */
    suspend fun runSync(@Suppress("UNUSED_PARAMETER") folderId: String) {
        withContext(Dispatchers.Main) { DispatcherService.requestSync(VersionInfo.appContext()) }
    }

    /** True while the drive syncs (a sync covers every root, [folderId] among them). */
    fun isSyncing(@Suppress("UNUSED_PARAMETER") folderId: String): Boolean = SyncEvents.isSyncRunning()

    /** True for a root folder that the sync keeps on the device; false for a list of entries across the roots. */
    fun isActive(folderId: String): Boolean = folderId.isNotEmpty() && folderId in RootIds.rootIds()

    /** Stops the running sync. */
    fun stop() {
        DispatcherService.startWithCommand(VersionInfo.appContext(), Command.STOP)
    }

    /** The state of the sync: running, failed (the error of its last run) or idle. */
    fun status(): SyncStatus = when {
        SyncEvents.isSyncRunning() -> SyncRunning
        SyncEvents.getLastError() != null -> SyncFailed(SyncEvents.getLastError()!!)
        else -> SyncIdle
    }

    class SyncPlan(val fileInfoIdList : List<Int>, val copyParts: List<CopyPart>, val deleteParts: List<DeletePart>)

    /**
     * The copy always runs through launchTask, with the rootId handed on to observeCallback.
     */
    private fun runCopyAction(fileInfoList: List<FileInfo>, rootId : String, callback: (Throwable?) -> Unit) {
        val block: suspend () -> Unit = { observeListAndLog(rootId, fileInfoList) }
        runSync(true, callback, block)
    }

    /**
     * Each exported part yields one copy step and one delete step, so copyParts and deleteParts
     * always have the same size and matching order. An empty fileList gives a plan with three
     * empty lists.
     */
    suspend fun buildPlanForFiles(rootId: String, fileList: List<FileInfo>, android11SyncPath: String? = null): SyncPlan {
        // The id list covers every input file, even one for which requestParts returns nothing to
        // export.
        val fileInfoList = fileList.map { it.dbId }
        val copyParts = mutableListOf<CopyPart>()
        val deleteParts = mutableListOf<DeletePart>()

        val filesToExport = fileList.requestParts()
        filesToExport.forEach {
            copyParts += CopyPart.create(rootId, it, android11SyncPath)
            deleteParts += DeletePart.create(it)
        }
        return SyncPlan(fileInfoList, copyParts, deleteParts)
    }

    /**
     * True goes through launchTask and false through startTask, both on Dispatchers.IO; either way
     * the callback runs from runWithCallback.
     */
    private fun runSync(asyncTask: Boolean, callback: (Throwable?) -> Unit, block: suspend () -> Unit) {
        val asRunnable = asyncTask
        if (asRunnable) {
            launchTask(Dispatchers.IO) { runWithCallback(block, callback) }
        } else {
            startTask(Dispatchers.IO) { runWithCallback(block, callback) }
        }
    }

    // Runs the block, reports a failure as an error event and hands the outcome to the callback.
    private suspend fun runWithCallback(block: suspend () -> Unit, exportRequest: (Throwable?) -> Unit) {
        // The callback is invoked exactly once: with null on success, or with the caught Throwable
        // after an ErrorEvent is posted.
        try {
            block.invoke()
            exportRequest.invoke(null)
        } catch (tr : Throwable) {
            postEvent(AppError.from(tr))
            exportRequest.invoke(tr)
        }
    }

    private suspend fun observeListAndLog(apiClientName: String?, block: List<FileInfo>) {
        val r = fetchFileList(block)
        r.handle(observeCallback(apiClientName))
    }

    /**
     * Schedules a sync task.
     */
    fun startSync(asyncTask: Boolean, fileInfoList: List<FileInfo>, onFinish : (Throwable?) -> Unit) {
        runSync(asyncTask, onFinish) { fileInfoList.requestParts() }
    }

    fun showDecryptSnackbar(guardDecryptEvent: GuardDecryptEvent, view: View) {
        val progressBar = createSnackbar(view, Snackbar.LENGTH_INDEFINITE, view.context.getString(R.string.enter_password))
        // The snackbar is dismissed whether the copy succeeds or fails, since the callback ignores
        // its argument.
        val callback: (Throwable?) -> Unit = {
            progressBar.dismiss()
        }
        runCopyAction(listOf(guardDecryptEvent.fileInfo), guardDecryptEvent.rootId, callback)
    }

    fun showFileSnackbar(fileInfo: FileInfo, view: View) {
        // The status text comes from the application context, not the view's context.
        val progressBar = createSnackbar(view, Snackbar.LENGTH_INDEFINITE, VersionInfo.appContext().getString(R.string.task_status_sync))
        val callback: (Throwable?) -> Unit = {
            progressBar.dismiss()
        }
        startSync(true, listOf(fileInfo), callback)
    }
}
