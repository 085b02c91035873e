package work

/** The one tracker of transfers ([progress.ProgressTracker]), under the name the version download uses. */
typealias ProgressTracker = progress.ProgressTracker
