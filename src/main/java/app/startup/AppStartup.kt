/*
 * Hooks startup work into the upgrade runner: onStartup calls applyServerUrl, which reads and
 * writes a stored setting through blocking AppSettings calls, while the login and logout hooks do
 * nothing.
 */
package app.startup

import kotlinx.coroutines.runBlocking
import app.settings.AppSettings
import app.upgrade.UpgradeRunner

object AppStartup : UpgradeRunner.Upgrade() {
    private fun applyServerUrl() {
        if ("".length > 0) {
            runBlocking {
                val key = "com.calralia.drive.model.Settings.mServerBaseUrl"
                // Writes only when the stored value is not already the one it would write.
                if (AppSettings.getString(key) != "") {
                    AppSettings.setString(key, "")
                }
            }
        }
    }

    override fun onLoggedIn() {}

    override fun onLoggedOut() {}

    /**
     * The isLoggedIn callback is never consulted, so this runs the same way whether or not the
     * user is logged in.
     */
    override fun onStartup(isLoggedIn: () -> Boolean) {
        applyServerUrl()
    }
}
