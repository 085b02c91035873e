package com.calralia.drive

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import app.account.AccountStore
import app.log.FileLogger
import app.settings.AppSettings
import app.sync2.createErrorChannel
import app.sync2.createProgressChannel
import app.sync2.createSilentChannel
import app.upgrade.AppUpgrades
import com.calralia.core.task.TaskQueue
import com.calralia.drive.helpers.DriveHelper
import com.calralia.drive.services.DispatcherService
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.google.gson.Gson
import timber.log.Timber

/** The application. The code reaches its one instance as `OXDrive.getInstance()` and, in `app.*`, as `App.context`. */
class OXDrive : Application() {

    val gson: Gson by lazy { Gson() }

    /** The app's default preferences: the store behind [app.settings.AppSettings]. */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    val preferencesEditor: SharedPreferences.Editor
        get() = preferences.edit()

    /** Runs the dispatcher's sync tasks one after another. */
    val taskQueue: TaskQueue by lazy { TaskQueue() }

    /** Runs the app's Volley requests (the drawer header's user call). */
    private val requestQueue: RequestQueue by lazy { RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() } }

    fun addRequest(request: Request<*>) {
        requestQueue.add(request)
    }

    /** Starts the automatic sync: the dispatcher syncs now and then schedules the next one. */
    fun startAutoSync() = DispatcherService.requestSync(this)

    /**
     * Starts the automatic upload: new media store images and videos start its job, and the monitor uploads what its
     * folders hold that is not uploaded yet.
     */
    fun startPhotoStream() {
        com.calralia.drive.services.PhotostreamMonitorJobService.scheduleJob(this)
        startService(android.content.Intent(this, com.calralia.drive.services.PhotostreamMonitor::class.java))
    }

    /** Whether the user granted the app [permission]. */
    fun hasPermission(permission: String): Boolean =
        checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** The same as [startPhotoStream] (the photostream settings name it so). */
    fun startPhotostream() = startPhotoStream()

    /** Stops the automatic upload: no job waits on the media store, the monitor ends. */
    fun stopPhotostream() {
        (getSystemService(JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler)
            .cancel(com.calralia.drive.services.PhotostreamMonitorJobService.JOB_ID)
        stopService(android.content.Intent(this, com.calralia.drive.services.PhotostreamMonitor::class.java))
    }

    /** The user leaves the app: its sync notifications go. */
    fun shutdown() = DriveHelper.cancelNotification()

    val versionName: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName!!

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (FileLogger.INSTANCE !in Timber.forest()) Timber.plant(FileLogger.INSTANCE)
        AppUpgrades { AccountStore.isLoggedIn() }.start()
        security.AppLock.watch(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createProgressChannel()
            createSilentChannel()
            createErrorChannel()
        }
    }

    companion object {
        private lateinit var instance: OXDrive

        @JvmStatic
        fun getInstance(): OXDrive = instance

        /** Whether the instance is known: not yet while a content provider starts before [onCreate]. */
        @JvmStatic
        fun isInitialized(): Boolean = this::instance.isInitialized

        /** Makes [application] the instance before its [onCreate] ran (a content provider starting first). */
        @JvmStatic
        fun attach(application: OXDrive) {
            instance = application
        }

        val context: Context
            get() = instance
    }
}
