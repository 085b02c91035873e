package com.calralia.drive.quota

import com.calralia.drive.await
import com.calralia.drive.initWorkManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkManager
import app.account.Credentials
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.NetworkClient
import app.settings.AppSettings
import com.calralia.drive.config.AppConfig
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ScheduleCheckQuotaWorkerTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun dailyCheckStoresTheQuotaOfTheServer() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: ApiResponse? = null
        ExportQueue.login(Credentials(url, "anton", "secret")) { login = it }
        await { login != null }
        AppConfig.SessionPrefs.quotaLimit = Long.MAX_VALUE
        AppConfig.SessionPrefs.quotaAvailable = Long.MAX_VALUE

        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        initWorkManager(context)
        WorkManager.getInstance(context).enqueue(ScheduleCheckQuotaWorker.buildPeriodicRequest())
        await { AppConfig.SessionPrefs.quotaLimit == DriveStubServer.QUOTA_LIMIT }
        assertEquals(DriveStubServer.QUOTA_LIMIT, AppConfig.SessionPrefs.quotaAvailable)
    }
}
