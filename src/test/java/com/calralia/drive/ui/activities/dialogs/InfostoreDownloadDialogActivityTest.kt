package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import com.calralia.drive.signIn
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.core.content.FileProvider
import androidx.appcompat.app.AppCompatActivity
import app.actions.GuardAction
import app.db.AppDatabase
import app.db.FileQueries
import app.events.GuardEvent
import app.files.FileInfo
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.resetFileProvider
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InfostoreDownloadDialogActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    private fun <T : Activity> startNext(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun signIn() {
        resetFileProvider()
        val url = signIn(server)
    }

    /** Lets an app take VIEW intents of [file] as [type]; gives such an intent. */
    private fun viewer(file: File, type: String): Intent {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file), type)
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })
        return view
    }

    @Test
    fun opensAnOlderVersionAfterDownloadingIt() {
        signIn()
        server.putFile("anton", "/plan.txt", "first".toByteArray())
        server.putFile("anton", "/plan.txt", "second".toByteArray())
        val target = File(app.cacheDir, "plan-1.txt").apply { delete() }
        val version = InfostoreDownload(R.string.device_file, "plan.txt", "/", 5, target, version = "1")
        val view = viewer(target, "text/plain")

        val open = Intent(app, FileActionDialogActivity::class.java)
            .putExtra(InfostoreDownload.EXTRA, version)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", FileActionDialogActivity.FileAction.OPEN_VERSION.toString())
        Robolectric.buildActivity(FileActionDialogActivity::class.java, open).setup()
        startNext(InfostoreDownloadDialogActivity::class.java)
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("first", target.readText())

        startNext(FileActionDialogActivity::class.java)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(view.data, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @Test
    fun aVersionTheServerDoesNotHaveEndsTheDialogAndOpensNothing() {
        signIn()
        server.putFile("anton", "/plan.txt", "first".toByteArray())
        val target = File(app.cacheDir, "plan-9.txt").apply { delete() }
        viewer(target, "text/plain")
        val open = Intent(app, FileActionDialogActivity::class.java)
            .putExtra(InfostoreDownload.EXTRA, InfostoreDownload(R.string.device_file, "plan.txt", "/", 5, target, version = "9"))
            .putExtra("com.calralia.drive.intent.Extra.ACTION", FileActionDialogActivity.FileAction.OPEN_VERSION.toString())
        Robolectric.buildActivity(FileActionDialogActivity::class.java, open).setup()
        val dialog = startNext(InfostoreDownloadDialogActivity::class.java)
        await { dialog.isFinishing }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(target.exists())
    }

    @Test
    fun opensAnEncryptedFileWithTheGuardTokenAfterDownloadingIt() {
        signIn()
        server.putFile("anton", "/secret.pgp", "sealed".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "secret.pgp").apply { size = 6; insert() }
        }
        val token = runBlocking { GuardAction.Open.perform(file, "secret") }
        val download = EncryptedFileRequest.fromEvent(GuardEvent(GuardAction.Open, file, token))
        download.file.delete()
        val view = viewer(download.file, "application/octet-stream")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FileActionDialogActivity.launch(host, FileActionDialogActivity.FileAction.OPEN_ENCRYPTED, download)
        startNext(FileActionDialogActivity::class.java)
        startNext(InfostoreDownloadDialogActivity::class.java)
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("sealed", download.file.readText())
        startNext(FileActionDialogActivity::class.java)
        assertEquals(view.data, shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
        AppDatabase.getInstance().fileInfoDao().deleteById(file.dbId)
    }
}
