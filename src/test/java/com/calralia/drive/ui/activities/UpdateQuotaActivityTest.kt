package com.calralia.drive.ui.activities

import com.calralia.drive.await
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import app.account.Credentials
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.NetworkClient
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateQuotaActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun showsTheUsedQuotaAndOpensTheServersPageForMore() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: ApiResponse? = null
        ExportQueue.login(Credentials(url, "anton", "secret")) { login = it }
        await { login != null }

        val activity = Robolectric.buildActivity(UpdateQuotaActivity::class.java).setup().get()
        val manage = activity.findViewById<View>(R.id.quota_manage)!!
        await { manage.visibility == View.VISIBLE }
        val expected = activity.getString(R.string.update_quota_usage, Formatter.formatShortFileSize(activity, 0),
            Formatter.formatShortFileSize(activity, DriveStubServer.QUOTA_LIMIT))
        assertEquals(expected, activity.findViewById<TextView>(R.id.quota_usage)!!.text.toString())

        manage.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url + "quota", opened.dataString)
    }
}
