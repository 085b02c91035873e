package com.calralia.drive.export

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import app.account.Credentials
import app.db.AppDatabase
import app.db.FileQueries
import app.export.FileExporter
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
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
    fun exportsAFolderAsOneZipIntoThePickedDocument() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        await { login != null }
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
    }
}
