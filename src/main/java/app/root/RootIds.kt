package app.root

import app.settings.AppSettings

/** The server's folder id of each root, kept in the settings store once the server told them. */
object RootIds {
    private fun keyOf(type: RootType) = "com.calralia.drive.model.Settings.mRootId" + type.name

    /** The id of the root [type]; empty while it is unknown. */
    @JvmStatic
    fun idFor(type: RootType): String = AppSettings.getString(keyOf(type))

    fun store(type: RootType, id: String) = AppSettings.setString(keyOf(type), id)

    fun clear() = RootType.entries.forEach { AppSettings.put(keyOf(it), null) }
}
