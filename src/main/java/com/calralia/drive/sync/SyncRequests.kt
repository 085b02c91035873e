package com.calralia.drive.sync

import com.calralia.drive.OXDrive
import com.calralia.drive.folders.FolderIdentifiers
import com.calralia.drive.folders.FolderKind
import com.calralia.drive.location.FileNames
import com.calralia.drive.location.LocationType
import com.calralia.drive.services.DispatcherService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs [block] on [context] outside any screen's lifetime: it finishes even when the screen is gone. */
fun launchDetached(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + context).launch(block = block)

/**
 * Asks the sync service for a sync of the changed entry [fullPath] ([path]: its new path, for a file). Without [path],
 * [fullPath] is the path of a folder (new, renamed, or imported into): it is a local folder the sync covers, which
 * the sync makes on the server where it is new.
 */
fun requestSync(fullPath: String, path: String? = null) {
    if (path == null) {
        File(FileNames.getBaseDirectory(LocationType.Files, FolderIdentifiers.getRootId(FolderKind.Private)), fullPath).mkdirs()
    }
    // The request (and its sync-started broadcast) goes out on the main thread, as the other sync requests do.
    launchDetached(Dispatchers.Main) { DispatcherService.requestSync(OXDrive.getInstance()) }
}

/** Runs [block] on [context] beyond the caller's lifetime (a view model's work that must finish). */
fun runInBackground(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchDetached(context, block)

/** Runs a sync job (an import, an upload) on [context] beyond the caller's lifetime. */
fun launchSyncJob(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchDetached(context, block)
