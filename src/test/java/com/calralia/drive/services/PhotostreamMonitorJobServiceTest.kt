package com.calralia.drive.services

import android.app.job.JobParameters
import com.calralia.drive.signIn
import android.content.ClipData
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import android.provider.MediaStore
import app.settings.AppSettings
import com.calralia.drive.OXDrive
import com.calralia.drive.await
import com.calralia.drive.helpers.PhotoStreamHelper
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotostreamMonitorJobServiceTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewImageInAChosenFolderIsUploaded() {
        val url = signIn(server)
        val camera = File(app.getExternalFilesDir(null), "DCIM/Camera").apply { mkdirs() }
        AppSettings.put("com.calralia.drive.model.Settings.mAutomaticUploadEnabled", true)
        AppSettings.put(PhotoStreamHelper.PATHS, setOf(camera.absolutePath))
        OXDrive.getInstance().startPhotoStream()
        assertTrue(PhotostreamMonitorJobService.isJobScheduled(app))

        val photo = File(camera, "IMG_0001.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val job = Robolectric.buildService(PhotostreamMonitorJobService::class.java).create().get()
        job.onStartJob(triggeredBy(MediaStoreStandIn.add(photo)))

        await { server.fileContent("anton", "/Automatic upload/IMG_0001.jpg") != null }
        assertArrayEquals(byteArrayOf(1, 2, 3), server.fileContent("anton", "/Automatic upload/IMG_0001.jpg"))
    }

    /** The parameters the job scheduler starts the job with when [uri] changed. */
    private fun triggeredBy(uri: Uri): JobParameters = ReflectionHelpers.callConstructor(
        JobParameters::class.java,
        ClassParameter.from(IBinder::class.java, null),
        ClassParameter.from(String::class.java, null),
        ClassParameter.from(Int::class.javaPrimitiveType, PhotostreamMonitorJobService.JOB_ID),
        ClassParameter.from(PersistableBundle::class.java, PersistableBundle()),
        ClassParameter.from(Bundle::class.java, Bundle()),
        ClassParameter.from(ClipData::class.java, null),
        ClassParameter.from(Int::class.javaPrimitiveType, 0),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Array<Uri>::class.java, arrayOf(uri)),
        ClassParameter.from(Array<String>::class.java, arrayOf(MediaStore.AUTHORITY)),
        ClassParameter.from(Network::class.java, null)
    )
}
