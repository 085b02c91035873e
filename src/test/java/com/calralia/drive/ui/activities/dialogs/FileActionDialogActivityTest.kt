package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import com.calralia.drive.signIn
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.resetFileProvider
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.TextEditorActivity
import androidx.lifecycle.ViewModelProvider
import texteditor.TextEditorViewModel
import kotlinx.coroutines.runBlocking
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
class FileActionDialogActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()
    private var file: FileInfo? = null

    @After
    fun tearDown() {
        file?.let { AppDatabase.getInstance().fileInfoDao().deleteById(it.dbId); it.localFile.delete() }
        server.stop()
    }

    /** Signed in, with /report.pdf on the server and its entry (not downloaded) in the database. */
    private fun setUp(): FileInfo {
        resetFileProvider()
        val url = signIn(server)
        server.putFile("anton", "/report.pdf", "%PDF-1.4 report".toByteArray())
        return runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "report.pdf")
                .apply { size = 15; mimeType = "application/pdf"; insert() }
        }.also { file = it }
    }

    /** Creates the activity of the next intent the app started, which must be of [type]. */
    private fun <T : Activity> startNext(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun opensAFileNotYetLocalAfterDownloadingItWithAnAppChosenByIntent() {
        val file = setUp()
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file.localFile), "application/pdf")
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })

        val open = Intent(app, FileActionDialogActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", FileActionDialogActivity.FileAction.OPEN.toString())
        Robolectric.buildActivity(FileActionDialogActivity::class.java, open).setup()
        val download = startNext(DownloadDialogActivity::class.java)
        await { shadowOf(app).peekNextStartedActivity() != null }
        val progress = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<ProgressBar>(R.id.progress_bar)!!
        assertEquals(100, progress.progress)
        assertEquals(true, download.isFinishing)
        assertEquals("%PDF-1.4 report", file.localFile.readText())

        startNext(FileActionDialogActivity::class.java)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val handed = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(view.data, handed.data)
        assertEquals("application/pdf", handed.type)
    }

    @Test
    fun opensASmallTextFileInTheEditorAfterDownloadingIt() {
        resetFileProvider()
        signIn(server)
        server.putFile("anton", "/todo.txt", "milk".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "todo.txt").apply { size = 4; insert() }
        }.also { file = it }

        val open = Intent(app, FileActionDialogActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", FileActionDialogActivity.FileAction.OPEN.toString())
        Robolectric.buildActivity(FileActionDialogActivity::class.java, open).setup()
        startNext(DownloadDialogActivity::class.java)
        await { shadowOf(app).peekNextStartedActivity() != null }
        startNext(FileActionDialogActivity::class.java)
        val editor = startNext(TextEditorActivity::class.java)
        val model = ViewModelProvider(editor)[TextEditorViewModel::class.java]
        await { !model.state.isLoading }
        assertEquals("milk", model.textFieldValue.text)
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun withoutNetworkAFileNotYetLocalGivesError108() {
        val file = setUp()
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file.localFile), "application/pdf")
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val open = Intent(app, FileActionDialogActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.ACTION", FileActionDialogActivity.FileAction.OPEN.toString())
        Robolectric.buildActivity(FileActionDialogActivity::class.java, open).setup()
        val error = shadowOf(app).nextStartedActivity
        assertEquals(ErrorDialogActivity::class.java.name, error.component?.className)
        assertEquals(true, error.getStringExtra("EXTRA_MESSAGE")!!.contains("108"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
