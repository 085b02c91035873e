package com.calralia.drive.events.files

import com.calralia.drive.model.entities.FileInfo

/**
 * A file entry changed: [type] is [ADDED], [UPDATED] or [REMOVED]; a [isDelayed] update may be merged
 * with the next ones for the same file.
 */
class FileInfoEvent @JvmOverloads constructor(val fileInfo: FileInfo, val type: Int, val isDelayed: Boolean = false) {
    companion object {
        const val ADDED = 0
        const val UPDATED = 1
        const val REMOVED = 2
    }
}
