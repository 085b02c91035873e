package com.calralia.drive.sync

import android.app.Activity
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

    /**
     * Runs [block] for [activity] from [dispatcher]: the block itself is handed to the activity's main thread, as it
     * works on the screen; nothing runs once the activity is finishing.
     */
    @JvmStatic
    fun execute(activity: Activity, dispatcher: CoroutineDispatcher, block: Runnable): Job =
        CoroutineScope(dispatcher).launch { activity.runOnUiThread { if (!activity.isFinishing) block.run() } }
}
