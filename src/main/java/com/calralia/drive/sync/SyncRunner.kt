package com.calralia.drive.sync

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the work of the sync engine off the caller: a [Runnable] on a dispatcher, not waited for. */
object SyncRunner {
    @JvmStatic
    fun start(context: Context, dispatcher: CoroutineDispatcher, runnable: Runnable): Job =
        CoroutineScope(dispatcher).launch { runnable.run() }
}
