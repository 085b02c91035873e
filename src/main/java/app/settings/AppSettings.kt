package app.settings

import android.content.SharedPreferences
import com.calralia.drive.OXDrive

/**
 * The app's settings: the default SharedPreferences of [OXDrive], keyed "com.calralia.drive.model.Settings.m*".
 * Writes are applied at once; [commit] writes them to disk before it returns.
 */
object AppSettings {
    private const val KEY_ERROR = "com.calralia.drive.model.Settings.mError"
    private const val KEY_SERVER_BASE_URL = "com.calralia.drive.model.Settings.mServerBaseUrl"
    private const val KEY_PENDING_RESET = "com.calralia.drive.model.Settings.mPendingReset"

    private val preferences: SharedPreferences
        get() = OXDrive.getInstance().preferences

    fun get(key: String, def: String? = null): String? = preferences.getString(key, def)

    fun getString(key: String, def: String = ""): String = preferences.getString(key, def) ?: def

    fun setString(key: String, value: String, prefs: SharedPreferences = preferences) =
        prefs.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int = 0): Int = preferences.getInt(key, def)

    /** Like [getInt], but a value stored under another type also gives [def]. */
    fun getIntOrDefault(key: String, def: Int = 0): Int =
        try {
            preferences.getInt(key, def)
        } catch (e: ClassCastException) {
            def
        }

    fun setInt(key: String, value: Int, prefs: SharedPreferences = preferences) =
        prefs.edit().putInt(key, value).apply()

    fun putInt(key: String, value: Int, prefs: SharedPreferences = preferences) = setInt(key, value, prefs)

    fun getBoolean(key: String, def: Boolean = false): Boolean = preferences.getBoolean(key, def)

    /** Stores [value] under its own type; null removes the key. */
    @Suppress("UNCHECKED_CAST")
    fun put(key: String, value: Any?, prefs: SharedPreferences = preferences) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun hasError(): Boolean = !get(KEY_ERROR).isNullOrEmpty()

    fun isServerConfigured(): Boolean = getString(KEY_SERVER_BASE_URL).isNotEmpty()

    fun isConfigured(): Boolean = isServerConfigured()

    fun setPendingReset(pendingReset: Boolean) = put(KEY_PENDING_RESET, pendingReset)

    fun clear() = preferences.edit().clear().apply()

    fun commit() {
        preferences.edit().commit()
    }
}
