package com.calralia.drive.ui.activities

import android.app.Activity
import com.calralia.drive.signIn
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import android.widget.ListView
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val url = signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        return runBlocking {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "docs")).ensureSuccess()
            val root = FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null)
            entries += FileQueries.findOrCreateDirectory(root.rootId, "/docs", null)
            FileInfo(root, "a.txt").apply { size = 4; insert(); entries += this }
        }
    }

    /** Starts [type] for [file] from the bottom sheet's [action], picks /docs and waits for the result. */
    private fun pickDocs(type: Class<out MoveActivity>, file: FileInfo, action: BottomSheetEventState): Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BottomSheetEvent(action, file).performAction(View(host))
        await { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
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
        pickDocs(MoveActivity::class.java, file, BottomSheetEventState.Move)
        assertEquals("text", String(server.fileContent("anton", "/docs/a.txt")))
        assertEquals(null, server.fileContent("anton", "/a.txt"))
        assertEquals("/docs", AppDatabase.getInstance().fileInfoDao().get(file.dbId)!!.directory)
    }

    @Test
    fun copiesAFileIntoThePickedFolder() {
        val file = setUp()
        pickDocs(CopyActivity::class.java, file, BottomSheetEventState.Copy)
        assertEquals("text", String(server.fileContent("anton", "/docs/a.txt")))
        assertEquals("text", String(server.fileContent("anton", "/a.txt")))
        val copy = AppDatabase.getInstance().fileInfoDao().getByName(entries[0].dbId, "a.txt")!!
        entries += copy
        assertEquals("/docs", copy.directory)
    }
}
