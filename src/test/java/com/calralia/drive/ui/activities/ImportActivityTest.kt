package com.calralia.drive.ui.activities

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import app.db.AppDatabase
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.security.Session
import com.calralia.drive.services.DispatcherService
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImportActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The local database outlives a test: the entries this one made go. */
    @After
    fun tearDown() {
        server.stop()
        AppDatabase.getInstance().writableDatabase.delete("files", null, null)
    }

    @Test
    fun aSharedFileIsSavedUnderItsNameInTheChosenFolderAndUploadedBySync() {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Photos")
        // The main screen's list makes the server's folder a local one, which the sync then covers.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { File(Session.getInstance().documentsFolder, "Photos").isDirectory }
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DispatcherServiceTest.sync()
        val shared = Uri.fromFile(File(app.getExternalFilesDir(null), "shared.txt").apply { writeText("shared text") })
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared)
            .apply { clipData = ClipData.newRawUri("", shared) }
        val activity = Robolectric.buildActivity(ImportActivity::class.java, send).setup().get()
        val name = activity.findViewById<TextInputEditText>(R.id.import_file_name)!!
        assertEquals("shared.txt", name.text.toString())

        // The folder is chosen in the folder picker: Photos, below the private root.
        activity.findViewById<android.view.View>(R.id.import_directory)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val selector = Robolectric.buildActivity(SelectDirectoryActivity::class.java, pick).setup().get()
        val list = selector.findViewById<ListView>(R.id.select_list)!!
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it) == "Photos" })
        selector.findViewById<android.view.View>(R.id.select_confirm)!!.performClick()
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        assertEquals("Photos", activity.findViewById<TextView>(R.id.import_directory)!!.text.toString())

        name.setText("report.txt")
        activity.findViewById<android.view.View>(R.id.import_accept)!!.performClick()
        await { activity.isFinishing }
        await { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(DispatcherService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await { server.fileContent("anton", "/Photos/report.txt") != null }
        assertEquals("shared text", String(server.fileContent("anton", "/Photos/report.txt")))
    }
}
