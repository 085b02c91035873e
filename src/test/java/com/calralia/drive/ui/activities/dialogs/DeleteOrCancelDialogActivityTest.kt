package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.Credentials
import app.actions.DialogAction
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeleteOrCancelDialogActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun deletesAFileOnTheServerAndInTheDatabaseOnceConfirmed() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        await { login != null }
        server.putFile("anton", "/old.txt", "old".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "old.txt").apply { size = 3; insert() }
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), DeleteOrCancelDialogActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", DialogAction.Delete.toString())
        val activity = Robolectric.buildActivity(DeleteOrCancelDialogActivity::class.java, intent).setup().get()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete old.txt?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { server.fileContent("anton", "/old.txt") == null && activity.isFinishing }
        assertEquals(null, AppDatabase.getInstance().fileInfoDao().get(file.dbId))
    }
}
