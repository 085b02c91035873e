package com.calralia.drive.ui.activities

import android.content.ClipData
import android.content.Intent
import android.net.Uri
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

@RunWith(RobolectricTestRunner::class)
class ImportActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSharedFileIsSavedUnderItsNameAndUploadedBySync() {
        DispatcherServiceTest.signIn(server)
        val shared = Uri.fromFile(File(app.getExternalFilesDir(null), "shared.txt").apply { writeText("shared text") })
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared)
            .apply { clipData = ClipData.newRawUri("", shared) }
        val activity = Robolectric.buildActivity(ImportActivity::class.java, send).setup().get()
        val name = activity.findViewById<TextInputEditText>(R.id.import_file_name)!!
        assertEquals("shared.txt", name.text.toString())

        name.setText("report.txt")
        activity.findViewById<android.view.View>(R.id.import_accept)!!.performClick()
        await { activity.isFinishing }
        await { shadowOf(app).peekNextStartedService() != null }
        assertEquals("shared text", File(Session.getInstance().documentsFolder, "report.txt").readText())

        Robolectric.buildService(DispatcherService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await { server.fileContent("anton", "/report.txt") != null }
        assertEquals("shared text", String(server.fileContent("anton", "/report.txt")))
    }
}
