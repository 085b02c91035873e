package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A piece of background work with one result; [start] runs it off the main thread and reports on the main thread. */
abstract class Task<T> {

    /** The work; runs on an IO thread. */
    abstract suspend fun run(): T

    interface TaskCallback<T> {
        fun onSuccess(task: Task<*>, result: T)

        fun onError(task: Task<*>, throwable: Throwable)
    }

    companion object {
        @JvmStatic
        fun <T> start(task: Task<T>, callback: TaskCallback<T>): Job = CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching { task.run() }
            withContext(Dispatchers.Main) {
                result.fold({ callback.onSuccess(task, it) }, { callback.onError(task, it) })
            }
        }
    }
}
