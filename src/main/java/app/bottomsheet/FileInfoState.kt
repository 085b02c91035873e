package app.bottomsheet

import app.files.FileInfo

/** [FileInfo.isSyncing] (the entry is kept offline), as the bottom sheet reads it. */
val FileInfo.isSyncing: Boolean
    get() = isSyncing()
