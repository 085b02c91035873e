package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import com.calralia.drive.signIn
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.db.AppDatabase
import app.db.FileQueries
import app.root.RootIds
import app.root.RootType
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.SelectActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImportDialogActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        val url = signIn(server)
        RootIds.store(RootType.Private, "1:private")
        runBlocking { FileQueries.findOrCreateDirectory("1:private", "/", null) }
        server.putFolder("anton", "/Photos")
    }

    /** The local database outlives a test: the entries this one made go. */
    @After
    fun tearDown() {
        server.stop()
        AppDatabase.getInstance().writableDatabase.delete("files", null, null)
    }

    private fun picked(name: String, text: String): Uri =
        Uri.fromFile(File(app.getExternalFilesDir(null), name).apply { writeText(text) })

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun importsTwoPickedFilesIntoTheChosenFolder() {
        val activity = Robolectric.buildActivity(ImportDialogActivity::class.java, Intent("com.calralia.drive.UPLOAD_FILE")).setup().get()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val pick = Intent().apply {
            clipData = ClipData.newRawUri("", picked("a.txt", "first")).apply { addItem(ClipData.Item(picked("b.txt", "second"))) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, pick)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The target folder is chosen in the folder picker: Photos, below the private root.
        latestDialog().findViewById<android.view.View>(R.id.directory)!!.performClick()
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val select = shadowOf(activity).nextStartedActivityForResult
        val selector = Robolectric.buildActivity(SelectActivity::class.java, select.intent).setup().get()
        val list = selector.findViewById<ListView>(R.id.select_list)!!
        await { list.adapter.count == 1 }
        shadowOf(list).performItemClick(0)
        await { selector.findViewById<android.widget.TextView>(R.id.select_path)!!.text == "/Photos" }
        selector.findViewById<android.view.View>(R.id.select_confirm)!!.performClick()
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        await { latestDialog().findViewById<android.widget.TextView>(R.id.directory_name)!!.text == "Photos" }

        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { server.fileContent("anton", "/Photos/b.txt") != null }
        assertEquals("first", String(server.fileContent("anton", "/Photos/a.txt")))
        assertEquals("second", String(server.fileContent("anton", "/Photos/b.txt")))
    }
}
