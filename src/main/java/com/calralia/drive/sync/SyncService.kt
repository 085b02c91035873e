package com.calralia.drive.sync

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import app.core.VersionInfo
import com.calralia.drive.quota.ScheduleCheckQuotaWorker
import com.calralia.drive.security.Connector
import com.calralia.drive.services.DispatcherService
import logging.Logger

/** Starts the sync once the user is logged in (after the login, or at the start of a logged-in account). */
object SyncService {
    /**
     * The login's session gets the drive's folders (the sync's identifiers, as the account's connect gives them),
     * then the sync service syncs every root, [rootId]'s among them; the daily quota check is scheduled once.
     */
    @JvmStatic
    fun start(rootId: String) {
        Logger.i("sync requested for root \"$rootId\"")
        val context = VersionInfo.appContext()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("check_quota_daily", ExistingPeriodicWorkPolicy.KEEP,
            ScheduleCheckQuotaWorker.buildPeriodicRequest())
        Connector.getInstance().attach { DispatcherService.requestSync(context) }
    }
}
