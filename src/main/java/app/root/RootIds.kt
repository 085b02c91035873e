package app.root

import app.settings.AppSettings
import com.calralia.drive.net.responses.RootFolders

/** The server's folder id of each root, kept in the settings store once the server told them. */
object RootIds {
    private fun keyOf(type: RootType) = "com.calralia.drive.model.Settings.mRootId" + type.name

    /** The id of the root [type]; empty while it is unknown. */
    @JvmStatic
    fun idFor(type: RootType): String = AppSettings.getString(keyOf(type))

    @JvmStatic
    fun getRootId(type: RootType): String = idFor(type)

    fun forType(type: RootType): String = idFor(type)

    /** The id of the root [type], as the file lists ask for it ([idFor]). */
    @JvmStatic
    fun get(type: RootType): String = idFor(type)

    /** True once the server has told the root [type] (a user may have no public or shared root). */
    @JvmStatic
    fun isAvailable(type: RootType): Boolean = idFor(type).isNotEmpty()

    fun store(type: RootType, id: String) = AppSettings.setString(keyOf(type), id)

    /** Stores the roots the server listed; a root folder's path names its type, e.g. "/private" (ApiPaths.ROOT_PATH). */
    fun store(folders: RootFolders) = folders.folders?.forEach { folder ->
        RootType.entries.firstOrNull { "/" + it.name.lowercase() == folder.path }?.let { store(it, folder.id) }
    }

    fun clear() = RootType.entries.forEach { AppSettings.put(keyOf(it), null) }

    /** The ids of the roots the server has told. */
    fun rootIds(): List<String> = RootType.entries.map { idFor(it) }.filter { it.isNotEmpty() }
}
