package app.cleanup

import app.files.FileInfo
import app.sync2.FileDescriptions

/** Removes what a deleted entry leaves behind: its unfinished transfer. */
object FileCleaner {
    fun cleanUp(fileInfo: FileInfo) {
        if (fileInfo.dbId != 0) {
            FileDescriptions.delete(fileInfo.transferFile)
        }
    }
}
