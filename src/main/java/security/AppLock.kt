package security

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.App
import app.settings.AppSettings
import app.sync.LockTimeout
import java.util.concurrent.TimeUnit

/** The app lock asks for the device's screen lock: it is available only where the device has a secure one. */
object AppLock {
    fun isAvailable(): Boolean =
        (App.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure

    /** The lock time of the settings (mLockTime: the name of a [LockTimeout], "" for none). */
    fun timeout(): LockTimeout =
        LockTimeout.values().firstOrNull { it.name == AppSettings.getString("com.calralia.drive.model.Settings.mLockTime") }
            ?: LockTimeout.None

    /** Whether the app, away for [awayMillis], is locked: always for Yes, after the minutes of the others, never for None. */
    fun isDue(awayMillis: Long): Boolean = when (val timeout = timeout()) {
        LockTimeout.None -> false
        LockTimeout.Yes -> true
        else -> awayMillis >= TimeUnit.MINUTES.toMillis(timeout.millis)
    }

    /**
     * Follows the screens of [application]: when the app comes back to the front after its lock time, the screen
     * shown first opens [UnlockActivity] over it.
     */
    fun watch(application: Application) = application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        private var started = 0
        private var leftAt: Long? = null

        override fun onActivityStarted(activity: Activity) {
            val left = leftAt
            if (started++ == 0 && left != null && activity !is UnlockActivity) {
                leftAt = null
                if (isAvailable() && isDue(SystemClock.elapsedRealtime() - left)) {
                    activity.startActivity(Intent(activity, UnlockActivity::class.java))
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A screen recreated for a new configuration does not leave the app.
            if (--started == 0 && !activity.isChangingConfigurations) leftAt = SystemClock.elapsedRealtime()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
