package com.calralia.drive.ui.activities

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.account.Credentials
import app.db.FileQueries
import app.files.FileInfo
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import db.runQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import texteditor.TextEditorViewModel

@RunWith(RobolectricTestRunner::class)
class TextEditorActivityTest {
    private val server = DriveStubServer()
    private var file: FileInfo? = null

    @After
    fun tearDown() {
        file?.let { runQuery { delete(it) } }
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun editsATextFileAndSavesItToTheServer() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        idleUntil { login != null }
        server.putFile("anton", "/notes.txt", "hello".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory("1:private", "/", null), "notes.txt").apply { size = 5; insert() }
        }
        this.file = file

        val intent = Intent(RuntimeEnvironment.getApplication(), TextEditorActivity::class.java)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
        val activity = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[TextEditorViewModel::class.java]
        idleUntil { !model.state.isLoading }
        assertEquals("hello", model.textFieldValue.text)

        model.onTextChange(TextFieldValue("hello world"))
        shadowOf(activity).clickMenuItem(R.id.menu_editor_save)
        idleUntil { !model.state.isSaving && !model.state.hasChanges() }
        assertEquals("hello world", String(server.fileContent("anton", "/notes.txt")))
    }

    @Test
    fun savesANewNoteToTheServer() {
        com.calralia.drive.signIn(server)
        val root = runBlocking { FileQueries.findOrCreateDirectory("1:private", "/", null) }
        val intent = Intent(RuntimeEnvironment.getApplication(), TextEditorActivity::class.java)
            .putExtra("newNoteDirectoryId", root.dbId)
        val activity = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[TextEditorViewModel::class.java]
        idleUntil { !model.state.isLoading }

        model.onTextChange(TextFieldValue("a new note"))
        shadowOf(activity).clickMenuItem(R.id.menu_editor_save)
        idleUntil { !model.state.isSaving && !model.state.hasChanges() }
        assertEquals("a new note", String(server.fileContent("anton", "/Note.txt")))
    }
}
