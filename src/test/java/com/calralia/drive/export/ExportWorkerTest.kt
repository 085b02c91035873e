package com.calralia.drive.export

import android.app.Activity
import com.calralia.drive.signIn
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import app.db.AppDatabase
import app.db.FileQueries
import app.export.FileExporter
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import com.calralia.drive.await
import com.calralia.drive.initWorkManager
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
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class ExportWorkerTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun exportsAFolderAsOneZipAndAFileAsItIsIntoThePickedDocument() {
        val url = signIn(server)
        val folder = runBlocking {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "reports")).ensureSuccess()
            FileQueries.findOrCreateDirectory(FileInfo().rootId, "/reports", null)
        }
        server.putFile("anton", "/reports/q1.txt", "first quarter".toByteArray())
        val app = RuntimeEnvironment.getApplication()
        initWorkManager(app)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FileExporter.export(activity.findViewById<android.view.View>(android.R.id.content)!!, listOf(folder))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        assertEquals("reports.zip", pick.intent.getStringExtra(Intent.EXTRA_TITLE))
        val target = File(app.cacheDir, "picked.zip").apply { createNewFile() }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))

        await { target.length() > 0 && WorkManager.getInstance(app).getWorkInfosByTag(ExportWorker::class.java.name).get().all { it.state.isFinished } }
        ZipFile(target).use { zip -> assertEquals("first quarter", zip.getInputStream(zip.getEntry("q1.txt")).reader().readText()) }
        AppDatabase.getInstance().fileInfoDao().deleteById(folder.dbId)

        server.putFile("anton", "/memo.txt", "memo".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "memo.txt").apply { size = 4; insert() }
        }
        BottomSheetEvent(BottomSheetEventState.Export, file).performAction(activity.findViewById<android.view.View>(android.R.id.content)!!)
        val pickFile = shadowOf(activity).nextStartedActivityForResult
        assertEquals("memo.txt", pickFile.intent.getStringExtra(Intent.EXTRA_TITLE))
        val copy = File(app.cacheDir, "memo-copy.txt").apply { delete(); createNewFile() }
        shadowOf(activity).receiveResult(pickFile.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(copy)))
        await { copy.length() > 0 }
        assertEquals("memo", copy.readText())
        AppDatabase.getInstance().fileInfoDao().deleteById(file.dbId)
    }
}
