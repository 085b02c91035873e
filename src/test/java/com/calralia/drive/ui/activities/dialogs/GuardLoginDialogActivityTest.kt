package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.account.Credentials
import app.actions.GuardAction
import app.db.FileQueries
import app.events.GuardEvent
import app.files.FileInfo
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import guard.GuardAuthMode
import guard.GuardCredentials
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GuardLoginDialogActivityTest {
    private val server = DriveStubServer()
    private val events = mutableListOf<GuardEvent>()

    @Subscribe
    fun onGuardEvent(event: GuardEvent) {
        events.add(event)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        GuardCredentials.clear()
        server.stop()
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theGuardPasswordIsCheckedByTheServerBeforeTheEncryptedFileOpens() {
        EventBus.getDefault().register(this)
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        until { login != null }
        val file = runBlocking {
            val root = FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null)
            FileInfo(root, "plan.txt.pgp").apply { insert() }
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), GuardLoginDialogActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", GuardAction.Open.toString())
        val activity = Robolectric.buildActivity(GuardLoginDialogActivity::class.java, intent).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val password = dialog.findViewById<EditText>(R.id.edit_password)!!
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        password.setText("wrong")
        ok.performClick()
        until { ok.isEnabled }
        assertTrue(events.isEmpty())
        assertFalse(activity.isFinishing)

        password.setText("secret")
        // The password is kept for the session, as picked in the dropdown.
        dialog.findViewById<AutoCompleteTextView>(R.id.dropdown)!!.onItemClickListener.onItemClick(null, null, GuardAuthMode.Session.ordinal, 0)
        ok.performClick()
        until { activity.isFinishing }
        assertEquals("secret", GuardCredentials.getStoredPassword())
        assertEquals(1, events.size)
        assertEquals(GuardAction.Open, events[0].action())
        assertEquals(file.dbId, events[0].fileInfo.dbId)
        assertTrue(events[0].authToken.isNotEmpty())
    }
}
