package settings

import app.root.RootIds

/** The ids of the drive's root folders, as the session stored them. */
object RootFolders {
    fun idOf(type: RootType): String = RootIds.idFor(type)

    fun ids(): List<String> = RootIds.rootIds()

    /** The type of the root [id]; null for an id that is no root. */
    fun typeOf(id: String): RootType? = RootType.entries.firstOrNull { RootIds.idFor(it) == id }
}
