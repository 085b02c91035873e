package events

/** The file entry [fileInfoId] changed: [type] is [ADDED], [UPDATED] or [REMOVED]. */
class FileInfoEvent(val fileInfoId: Int, val type: Int) {
    companion object {
        const val ADDED = 0
        const val UPDATED = 1
        const val REMOVED = 2
    }
}
