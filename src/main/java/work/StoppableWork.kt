package work

import kotlinx.coroutines.CancellationException

/** Work that stops between its steps once its tracker was cancelled. */
object StoppableWork {
    /** Throws [CancellationException] when [tracker] was cancelled. */
    @JvmStatic
    fun checkStopped(tracker: ProgressTracker) {
        if (tracker.isCancelled) {
            throw CancellationException("stopped")
        }
    }
}
