package app.bottomsheet

import app.files.FileInfo

/** A file entry was inserted, updated or deleted in the local database. */
class FileEvent(val type: EventType, val fileInfo: FileInfo) {
    enum class EventType { Updated, Inserted, Deleted }
}
