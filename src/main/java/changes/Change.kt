package changes

import app.files.FileInfo

/**
 * A local change the sync engine must still reflect: a path that became another one
 * ([oldPath] → [newPath]) at [time].
 */
class Change(val kind: Kind, val source: Source, val oldPath: String, val newPath: String, val time: Long) {

    enum class Kind {
        FILE, FOLDER;

        companion object {
            fun of(fileInfo: FileInfo): Kind = if (fileInfo.fileName == null) FOLDER else FILE
        }
    }

    /** Who made the change: the user in the app, unless told otherwise. */
    enum class Source {
        USER;

        companion object {
            fun default(): Source = USER
        }
    }
}

/** Makes the changes of one action. */
interface ChangeFactory {
    fun create(): List<Change>
}

/** The changes the sync engine has not taken yet, oldest first. */
object PendingChanges {
    val changes: MutableList<Change> = java.util.Collections.synchronizedList(mutableListOf())
}

/** Keeps [changes] for the sync engine. */
fun saveChanges(changes: List<Change>) {
    PendingChanges.changes.addAll(changes)
}
