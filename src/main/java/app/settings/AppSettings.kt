package app.settings

import android.content.SharedPreferences
import com.calralia.drive.OXDrive

/**
 * The app's settings: the default SharedPreferences of [OXDrive], keyed "com.calralia.drive.model.Settings.m*".
 * A write goes into the given editor (the caller applies it) or, without one, is applied at once; [commit] writes
 * them to disk before it returns.
 *
 * The `...$default` functions are the default-argument forms the Java callers use: bit 2 of the mask stands for the
 * second parameter left out, bit 4 for the third.
 */
object AppSettings {
    private const val KEY_ERROR = "com.calralia.drive.model.Settings.mError"
    private const val KEY_SERVER_BASE_URL = "com.calralia.drive.model.Settings.mServerBaseUrl"
    private const val KEY_PENDING_RESET = "com.calralia.drive.model.Settings.mPendingReset"

    private val preferences: SharedPreferences
        get() = OXDrive.getInstance().preferences

    private fun write(editor: SharedPreferences.Editor?, change: SharedPreferences.Editor.() -> Unit) {
        if (editor != null) editor.change() else preferences.edit().apply(change).apply()
    }

    fun get(key: String): String? = preferences.getString(key, null)

    fun get(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    @JvmStatic
    fun get(settings: AppSettings, key: String, defaultValue: String?, mask: Int, marker: Any?): String? =
        settings.get(key, if (mask and 2 != 0) null else defaultValue)

    fun getString(key: String): String = getString(key, "")

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun `getString$default`(settings: AppSettings, key: String, defaultValue: String?, mask: Int, marker: Any?): String =
        settings.getString(key, if (mask and 2 != 0 || defaultValue == null) "" else defaultValue)

    fun setString(key: String, value: String) = write(null) { putString(key, value) }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    @JvmStatic
    fun `getInt$default`(settings: AppSettings, key: String, defaultValue: Int, mask: Int, marker: Any?): Int =
        settings.getInt(key, if (mask and 2 != 0) 0 else defaultValue)

    /** Like [getInt], but a value stored under another type also gives [defaultValue]. */
    fun getIntOrDefault(key: String, defaultValue: Int): Int =
        try {
            preferences.getInt(key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }

    @JvmStatic
    fun `getIntOrDefault$default`(settings: AppSettings, key: String, defaultValue: Int, mask: Int, marker: Any?): Int =
        settings.getIntOrDefault(key, if (mask and 2 != 0) 0 else defaultValue)

    fun setInt(key: String, value: Int, editor: SharedPreferences.Editor?) = write(editor) { putInt(key, value) }

    @JvmStatic
    fun `setInt$default`(settings: AppSettings, key: String, value: Int, editor: SharedPreferences.Editor?, mask: Int, marker: Any?) =
        settings.setInt(key, value, if (mask and 4 != 0) null else editor)

    fun putInt(key: String, value: Int) = setInt(key, value, null)

    @JvmStatic
    fun `putInt$default`(settings: AppSettings, key: String, value: Int, editor: SharedPreferences.Editor?, mask: Int, marker: Any?) =
        `setInt$default`(settings, key, value, editor, mask, marker)

    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun `getBoolean$default`(settings: AppSettings, key: String, defaultValue: Boolean, mask: Int, marker: Any?): Boolean =
        settings.getBoolean(key, if (mask and 2 != 0) false else defaultValue)

    fun putBoolean(key: String, value: Boolean) = write(null) { putBoolean(key, value) }

    /** Stores [value] under its own type; null removes the key. */
    @Suppress("UNCHECKED_CAST")
    fun put(key: String, value: Any?, editor: SharedPreferences.Editor?) = write(editor) {
        when (value) {
            null -> remove(key)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Set<*> -> putStringSet(key, value as Set<String>)
            else -> putString(key, value.toString())
        }
    }

    fun put(key: String, value: Any?) = put(key, value, null)

    @JvmStatic
    fun `put$default`(settings: AppSettings, key: String, value: Any?, editor: SharedPreferences.Editor?, mask: Int, marker: Any?) =
        settings.put(key, value, if (mask and 4 != 0) null else editor)

    fun hasError(): Boolean = !get(KEY_ERROR).isNullOrEmpty()

    fun isServerConfigured(): Boolean = getString(KEY_SERVER_BASE_URL).isNotEmpty()

    fun isConfigured(): Boolean = isServerConfigured()

    fun setPendingReset(pendingReset: Boolean) = putBoolean(KEY_PENDING_RESET, pendingReset)

    fun clear() = preferences.edit().clear().apply()

    /** The items of the bottom bar as the user placed them; the first four default items until then. */
    fun getBottomNavigationItems(): List<app.drive.link.BottomNavigationItem> {
        val json = get("com.calralia.drive.model.Settings.mBottomNavigationItems")
            ?: return app.drive.link.BottomNavigationItem.getEnumItems()
        @Suppress("UNCHECKED_CAST")
        val serializer = app.drive.link.BottomNavigationItem.getSerializer() as kotlinx.serialization.KSerializer<List<app.drive.link.BottomNavigationItem>>
        return kotlinx.serialization.json.Json.decodeFromString(serializer, json)
    }

    /** The default of mUseSystemCamera: the app's own camera (CameraActivity) takes photos unless the user picks the system's. */
    fun isSystemCameraDefault(): Boolean = false

    /** The set of strings stored under [key]; empty where there is none. */
    @JvmStatic
    fun getStringSet(key: String): Set<String> = preferences.getStringSet(key, null).orEmpty()

    /** Whether the import dialog offers to keep the ids of the files it imports (setting mCollectImportIds). */
    fun canCollectIds(): Boolean = getBoolean("com.calralia.drive.model.Settings.mCollectImportIds")

    /** Keeps the ids of the file entries an import made (setting mImportedIds, comma separated). */
    fun saveIds(ids: List<Int>) = put("com.calralia.drive.model.Settings.mImportedIds", ids.joinToString(","))

    fun commit() {
        preferences.edit().commit()
    }

    /** Whether files can be encrypted with Guard: the server names its guard module among its capabilities. */
    fun isEncryptionEnabled(): Boolean =
        com.calralia.drive.AppPreferences.getCapabilities().contains(app.network.ApiPaths.MODULE_GUARD)

    /** Keeps [request] (a Guard encryption or decryption of an offline file) for the sync, after those kept before. */
    fun addCryptRequest(request: app.crypt.CryptRequest) {
        val key = "com.calralia.drive.model.Settings.mCryptRequests"
        val requests = com.google.gson.Gson().fromJson(getString(key, "[]"), com.google.gson.JsonArray::class.java)
        requests.add(com.google.gson.Gson().toJsonTree(request))
        put(key, requests.toString())
    }

    const val KEY_HISTORY = "com.calralia.drive.model.Settings.mRecentlyOpened"

    /** The ids of the file entries opened lately, the last opened first (setting mRecentlyOpened). */
    fun history(): List<Int> = getString(KEY_HISTORY).split(',').mapNotNull { it.toIntOrNull() }

    /** Puts the entry [id] first in the recently opened history; it holds the last 100. */
    fun addToHistory(id: Int) = put(KEY_HISTORY, (listOf(id) + history().filter { it != id }).take(100).joinToString(","))

    /** Forgets the recently opened files. */
    fun clearHistory() = put(KEY_HISTORY, null)
}
