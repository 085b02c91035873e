package com.calralia.drive.security

import android.os.Looper
import app.network.ApiResponse
import app.network.NetworkClient
import app.settings.AppSettings
import com.calralia.drive.stub.DriveStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pending with Session (excluded-sources.txt); passed with a stand-in LoginActivity. */
@RunWith(RobolectricTestRunner::class)
class ConnectorTest {
    @Test
    fun loginWithStoredPasswordOpensTheSession() {
        val server = DriveStubServer()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", server.start())
        NetworkClient.initClients()
        val credentials = Credentials("anton", "com.calralia.drive.vanilla", null, null)
        credentials.encryptPassword("secret")
        var connected: Session? = null
        Connector.getInstance().connect(credentials, object : Connector.ConnectCallback {
            override fun onConnected(session: Session) {
                connected = session
            }

            override fun onFailed(response: ApiResponse) = fail(response.error.toString())
        })
        val end = System.currentTimeMillis() + 10_000
        while (connected == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertSame(connected, Session.getInstance())
        assertEquals("3", Session.getInstance().userId)
        server.stop()
    }
}
