package com.calralia.drive.ui.activities

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebView
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VodafoneSSOLoginActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    /** The login page sets the session cookie and leads to the server's page: the result has cookies and server. */
    @Test
    fun webLoginReturnsCookiesAndServer() {
        val url = server.start()
        val activity = Robolectric.buildActivity(VodafoneSSOLoginActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview_content)!!
        assertEquals(activity.getString(R.string.sso_login_url), shadowOf(webView).lastLoadedUrl)

        CookieManager.getInstance().setCookie(url, "sso_session=4711")
        shadowOf(webView).webViewClient.onPageFinished(webView, url + "drive/")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(url, result.getStringExtra("com.calralia.drive.intent.Extra.SERVER_URL"))
        assertTrue(result.getStringExtra("com.calralia.drive.intent.Extra.COOKIES")!!.contains("sso_session=4711"))
    }
}
