/*
 * WorkManager worker that runs the quota check command when the user is logged in and quota checks
 * are enabled, and otherwise reports failure. The command runs in a Runnable handed to SyncRunner
 * on the IO dispatcher. The worker and the runnable share a Ref that starts as success and is
 * switched to failure if the command throws. Companion builders create a daily periodic request
 * and a one-time request, both needing a connected network.
 */
package com.calralia.drive.quota

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.calralia.drive.session.SessionManager
import com.calralia.drive.config.AppConfig
import com.calralia.drive.model.entities.Command
import com.calralia.drive.commands.CommandRunner
import com.calralia.drive.sync.SyncRunner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit

class ScheduleCheckQuotaWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val accountManager = SessionManager.current()
        return if (accountManager.isLoggedIn && AppConfig.SessionPrefs.quotaCheckEnabled) {
            // A Ref lets the runnable write a result back into doWork, which a captured local val
            // could not do.
            val result = Ref.ObjectRef<Result>()
            result.element = Result.success()

            //Quota check command, marks the result as failed on error
            val syncRunnable = CheckQuotaRunnable(result)
            //Submit to the sync runner
            SyncRunner.start(appContext, Dispatchers.IO, syncRunnable)

            //Return the result as it stands now
            result.element
        } else Result.failure()
    }

    private class CheckQuotaRunnable(private val result: Ref.ObjectRef<Result>) :
        Runnable {
        override fun run() {
            try {
                CommandRunner.execute(CommandRequest(Command.CHECK_QUOTA, null))
            } catch (ex: Exception) {
                // Any exception from the command marks failure, and the exception itself is
                // dropped.
                result.element = Result.failure()
            }
        }


    }

    companion object {
        fun buildPeriodicRequest(): PeriodicWorkRequest {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Repeats once every 24 hours and runs only while a network connection is available.
            return PeriodicWorkRequest.Builder(ScheduleCheckQuotaWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(constraints).build()
        }

        /** One check of the quota, once a network connection is available (the boot's check). */
        fun createRequest(): androidx.work.OneTimeWorkRequest =
            androidx.work.OneTimeWorkRequest.Builder(ScheduleCheckQuotaWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()

    }
}
