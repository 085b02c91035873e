package com.calralia.drive.ui.activities

import android.os.Looper
import android.provider.MediaStore
import app.settings.AppSettings
import com.calralia.drive.DriveSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.click
import com.calralia.drive.helpers.PhotoStreamHelper
import com.calralia.drive.services.MediaStoreStandIn
import com.calralia.drive.services.PhotostreamMonitor
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutomaticUploadFromActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aChosenFolderIsSavedAndItsPictureReachesTheServer() {
        signIn(server)
        val holiday = File(app.getExternalFilesDir(null), "DCIM/Holiday").apply { mkdirs() }
        MediaStoreStandIn.add(File(holiday, "IMG_0002.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) })
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        DriveSettings.setPhotostreamEnabled(true)

        val controller = Robolectric.buildActivity(AutomaticUploadFromActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(activity, "Holiday")
        shadowOf(activity).clickMenuItem(R.id.action_save_selection)
        await { activity.isFinishing }
        assertEquals(setOf(holiday.absolutePath), AppSettings.getStringSet(PhotoStreamHelper.PATHS))

        // the automatic upload it started takes the folder's picture
        val monitor = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PhotostreamMonitor::class.java.name }
        Robolectric.buildService(PhotostreamMonitor::class.java, monitor).create().startCommand(0, 1)
        await { server.fileContent("anton", "/Automatic upload/IMG_0002.jpg") != null }
        assertArrayEquals(byteArrayOf(4, 5, 6), server.fileContent("anton", "/Automatic upload/IMG_0002.jpg"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
