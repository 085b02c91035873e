package guard

import app.settings.AppSettings

/** How long the Guard password is kept: not at all, until the app ends, or on the device. */
enum class GuardAuthMode { None, Session, Device }

/** The Guard password the user chose to keep. */
object GuardCredentials {
    private const val KEY = "com.calralia.drive.model.Settings.mGuardPassword"
    private var sessionPassword: String? = null

    fun getStoredPassword(): String? = sessionPassword ?: AppSettings.getString(KEY).takeIf { it.isNotEmpty() }

    fun store(password: String, mode: GuardAuthMode) {
        clear()
        if (mode == GuardAuthMode.Device) AppSettings.setString(KEY, password) else sessionPassword = password
    }

    fun clear() {
        sessionPassword = null
        AppSettings.put(KEY, null)
    }
}
