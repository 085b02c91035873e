package recent

import android.content.SharedPreferences
import app.settings.AppSettings
import com.calralia.drive.OXDrive
import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the recently opened list again after each sync and whenever the history changes (a file opened, the history cleared). */
class RecentLoader(presenter: BrowsePresenter) : SyncReload(presenter) {
    private val historyListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == AppSettings.KEY_HISTORY) presenter.reload()
    }

    init {
        OXDrive.getInstance().preferences.registerOnSharedPreferenceChangeListener(historyListener)
    }

    override fun close() {
        super.close()
        OXDrive.getInstance().preferences.unregisterOnSharedPreferenceChangeListener(historyListener)
    }
}
