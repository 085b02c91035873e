package com.calralia.drive.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/** Runs [block] on [dispatcher] in the background, beyond the caller's lifetime. */
fun launchTask(dispatcher: CoroutineDispatcher, block: suspend () -> Unit): Job = launchDetached(dispatcher) { block() }

/** Runs [block] on [dispatcher] and waits for it. */
fun startTask(dispatcher: CoroutineDispatcher, block: suspend () -> Unit) = runBlocking(dispatcher) { block() }
