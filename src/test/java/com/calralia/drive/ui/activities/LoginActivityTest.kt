package com.calralia.drive.ui.activities

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.network.NetworkClient
import app.settings.AppSettings
import com.calralia.drive.OXDrive
import com.calralia.drive.R
import com.calralia.drive.account.AccountAuthenticator
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    /** AccountManager's add-account request opens the login; user and password add the account. */
    @Test
    fun accountLoginAddsTheAccount() {
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", server.start())
        NetworkClient.initClients()
        val app = OXDrive.getInstance()
        val request = AccountAuthenticator(app).addAccount(null, "com.calralia.drive.vanilla", null, null, null)
        @Suppress("DEPRECATION")
        val intent = request.getParcelable<Intent>(AccountManager.KEY_INTENT)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.login_username)!!.setText("anton")
        activity.findViewById<EditText>(R.id.login_password)!!.setText("secret")
        activity.findViewById<android.view.View>(R.id.login_button)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("anton", AccountManager.get(app).getAccountsByType("com.calralia.drive.vanilla").single().name)
    }
}
