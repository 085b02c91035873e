package error

/** What a version check reads: the sync event, whose failure may carry the server's version error. */
typealias ErrorDetails = events.SyncEvent
