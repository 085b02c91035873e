package com.calralia.drive.ui.activities

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import app.account.Credentials
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ApiPaths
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoveActivityTest {
    private val server = DriveStubServer()
    private val entries = mutableListOf<FileInfo>()

    @After
    fun tearDown() {
        entries.forEach { AppDatabase.getInstance().fileInfoDao().deleteById(it.dbId) }
        server.stop()
    }

    /** A signed-in account with /a.txt and the folder /docs, on the server and in the database; gives a.txt. */
    private fun setUp(): FileInfo {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        await { login != null }
        server.putFile("anton", "/a.txt", "text".toByteArray())
        return runBlocking {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "docs")).ensureSuccess()
            val root = FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null)
            entries += FileQueries.findOrCreateDirectory(root.rootId, "/docs", null)
            FileInfo(root, "a.txt").apply { size = 4; insert(); entries += this }
        }
    }

    /** Starts [type] for [file] as the bottom sheet does, picks /docs and waits for the result. */
    private fun pickDocs(type: Class<out MoveActivity>, file: FileInfo): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra("com.calralia.drive.intent.Extra.ROOT_ID", file.rootId)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", file.dbId)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", file.parentId)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        await { (list.adapter?.count ?: 0) > 0 }
        val docs = (0 until list.adapter.count).single { list.adapter.getItem(it) == "/docs" }
        list.performItemClick(list, docs, 0)
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return activity
    }

    @Test
    fun movesAFileIntoThePickedFolder() {
        val file = setUp()
        pickDocs(MoveActivity::class.java, file)
        assertEquals("text", String(server.fileContent("anton", "/docs/a.txt")))
        assertEquals(null, server.fileContent("anton", "/a.txt"))
        assertEquals("/docs", AppDatabase.getInstance().fileInfoDao().get(file.dbId)!!.directory)
    }

    @Test
    fun copiesAFileIntoThePickedFolder() {
        val file = setUp()
        pickDocs(CopyActivity::class.java, file)
        assertEquals("text", String(server.fileContent("anton", "/docs/a.txt")))
        assertEquals("text", String(server.fileContent("anton", "/a.txt")))
        val copy = AppDatabase.getInstance().fileInfoDao().getByName(entries[0].dbId, "a.txt")!!
        entries += copy
        assertEquals("/docs", copy.directory)
    }
}
