package com.calralia.drive.ui.activities

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.base.BaseFragmentActivity
import com.calralia.drive.R
import app.core.VersionInfo
import app.drive.fragments.PreferencesFragment

/**
 * Hosts the automatic upload preferences screen, with PreferencesFragment as its content.
 */
class AutomaticUploadPreferencesActivity : BaseFragmentActivity(PreferencesFragment()) {

    companion object {
        const val EXTRA_SOURCE = "EXTRA_SOURCE"
    }

    private val notificationManager: NotificationManager
        get() = VersionInfo.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Null when the launching intent carried no EXTRA_SOURCE.
     */
    val source: String? get() {
        return (intent.getStringExtra(EXTRA_SOURCE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening this screen dismisses the quota-exceeded notification, whatever source launched
        // it.
        notificationManager.cancel(R.id.notificationQuotaExceeded)
        setupBackNavigation()
    }

    /** The toolbar's navigation goes back to the settings page before. */
    fun showBackButton() {
        toolbar?.setNavigationIcon(R.drawable.ic_nav_back)
    }

    /** The toolbar's navigation closes the screen (the page it opened on is shown). */
    fun showCloseButton() {
        toolbar?.setNavigationIcon(R.drawable.ic_banner_close)
    }
}
