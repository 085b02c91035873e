package com.calralia.drive.sync

import app.core.VersionInfo
import com.calralia.drive.security.Connector
import com.calralia.drive.services.DispatcherService
import logging.Logger

/**
 * Starts the sync once the user is logged in ([startAfterLogin]). A sync asked for one changed entry ([start]) is
 * only logged: the sync service's next run (scheduled, or a pull to refresh) covers it.
 */
object SyncService {
    @JvmStatic
    fun start(rootId: String) {
        Logger.i("sync requested for root \"$rootId\"")
    }

    /**
     * The start after a login (or of a logged-in account): the login's session gets the drive's folders (the sync's
     * identifiers, as the account's connect gives them), then the sync service syncs every root, [rootId]'s among them.
     */
    @JvmStatic
    fun startAfterLogin(rootId: String) {
        start(rootId)
        Connector.getInstance().attach { DispatcherService.requestSync(VersionInfo.appContext()) }
    }
}
