package work

import kotlinx.coroutines.CancellationException

/** Work that can be stopped from outside; it stops between its steps once [wasStopped]. */
interface StoppableWork {
    fun wasStopped(): Boolean

    companion object {
        /** Throws [CancellationException] when [work] was stopped. */
        @JvmStatic
        fun throwIfStopped(work: StoppableWork) {
            if (work.wasStopped()) {
                throw CancellationException("stopped")
            }
        }

        /** Throws [CancellationException] when [tracker] was cancelled. */
        @JvmStatic
        fun checkStopped(tracker: ProgressTracker) {
            if (tracker.isCancelled) {
                throw CancellationException("stopped")
            }
        }
    }
}
