package com.calralia.drive.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs [block] on [context] outside any screen's lifetime: it finishes even when the screen is gone. */
fun launchDetached(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + context).launch(block = block)

/** Asks for a sync of the changed entry [fullPath] ([path]: its new path, for a file). */
fun requestSync(fullPath: String, path: String? = null) = SyncService.start(fullPath)

/** Runs [block] on [context] beyond the caller's lifetime (a view model's work that must finish). */
fun runInBackground(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchDetached(context, block)

/** Runs a sync job (an import, an upload) on [context] beyond the caller's lifetime. */
fun launchSyncJob(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launchDetached(context, block)
