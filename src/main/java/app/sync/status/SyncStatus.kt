package app.sync.status

/** The state of the sync as the lists show it ([app.sync.SyncPlanner.status]). */
sealed class SyncStatus

/** No sync runs, and the last one (if any) ended without an error. */
object SyncIdle : SyncStatus()

/** A sync runs now. */
object SyncRunning : SyncStatus()

/** The last sync failed with [message]. */
class SyncFailed(val message: String) : SyncStatus()
