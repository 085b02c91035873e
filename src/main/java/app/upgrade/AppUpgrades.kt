package app.upgrade

import app.startup.AppStartup

/** The app's upgrades, run by the application on every start: startup hooks first, then [upgrade]. */
class AppUpgrades(private val isLoggedIn: () -> Boolean) :
    UpgradeRunner(listOf(AppStartup), emptyList<UpgradeRunner.Upgrade>()) {

    override fun getLoggedInState(): Function0<Boolean> = isLoggedIn

    fun start() {
        AppStartup.onStartup(isLoggedIn)
        upgrade()
    }
}
