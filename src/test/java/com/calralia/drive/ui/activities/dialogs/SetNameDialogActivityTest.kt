package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.account.Credentials
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SetNameDialogActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun renameRefusesAnEmptyOrTakenNameThenRenamesOnTheServerAndInTheDatabase() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        until { login != null }
        val file = runBlocking {
            ExportQueue.upload("/", "a.txt", "text".toByteArray()).ensureSuccess()
            ExportQueue.upload("/", "c.txt", "other".toByteArray()).ensureSuccess()
            val root = FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null)
            FileInfo(root, "c.txt").insert()
            FileInfo(root, "a.txt").apply { insert() }
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), SetNameDialogActivity::class.java)
            .putExtra("Descriptor", SetNameDialogActivity.NameDescriptor(file))
        val activity = Robolectric.buildActivity(SetNameDialogActivity::class.java, intent).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = dialog.findViewById<EditText>(R.id.name)!!
        val layout = dialog.findViewById<TextInputLayout>(R.id.layout_name)!!
        val rename = { text: String ->
            layout.error = null
            name.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            until { layout.error != null || activity.isFinishing }
        }

        rename("")
        assertEquals(activity.getString(R.string.name_empty), layout.error)
        rename("c.txt")
        assertEquals(activity.getString(R.string.toast_file_exists, "c.txt"), layout.error)
        rename("b.txt")
        assertEquals(true, activity.isFinishing)
        val content = runBlocking { ExportQueue.download("/", "b.txt", null).ensureSuccess().result as ResponseBody }
        assertEquals("text", content.string())
        assertEquals("b.txt", AppDatabase.getInstance().fileInfoDao().get(file.dbId)!!.fileName)
    }
}
