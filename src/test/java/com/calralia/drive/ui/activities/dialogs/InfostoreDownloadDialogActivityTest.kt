package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.core.content.FileProvider
import app.account.Credentials
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.resetFileProvider
import com.calralia.drive.stub.DriveStubServer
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

    @Test
    fun opensAnOlderVersionAfterDownloadingIt() {
        resetFileProvider()
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        await { login != null }
        server.putFile("anton", "/plan.txt", "first".toByteArray())
        server.putFile("anton", "/plan.txt", "second".toByteArray())
        val target = File(app.cacheDir, "plan-1.txt").apply { delete() }
        val version = InfostoreDownload(R.string.device_file, "plan.txt", "/", 5, target, version = "1")
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", target), "text/plain")
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })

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
}
