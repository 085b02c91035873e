package app.bottomsheet

/** Where a transfer of files (such as the download of an entry set offline) stands. */
enum class TransferState {
    STARTED,
    FINISHED,
}
