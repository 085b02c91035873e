package progress

/** Shared by a transfer and its screen: the screen cancels, the transfer checks [isCancelled] between its steps. */
class ProgressTracker {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }

    /** True until [cancel] was called. */
    fun isActive(): Boolean = !isCancelled
}
