package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import com.calralia.drive.signIn
import android.content.Intent
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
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

    /** Creates the activity of the next intent the app started, which must be of [type]. */
    private fun <T : Activity> startNext(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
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
}
