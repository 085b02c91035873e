package com.calralia.drive.sync

/** A job on the sync's entries ([SyncScheduler.launchJob]). */
class SyncJob {
    /** How the job ended. */
    enum class Outcome {
        DONE
    }
}
