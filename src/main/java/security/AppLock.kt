package security

import android.app.KeyguardManager
import android.content.Context
import app.App

/** The app lock asks for the device's screen lock: it is available only where the device has a secure one. */
object AppLock {
    fun isAvailable(): Boolean =
        (App.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
}
