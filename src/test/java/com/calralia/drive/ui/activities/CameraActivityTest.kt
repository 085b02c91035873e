package com.calralia.drive.ui.activities

import android.app.Activity
import com.calralia.drive.signIn
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.db.AppDatabase
import app.db.FileQueries
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The local database outlives a test: the entries this one made go. */
    @After
    fun tearDown() {
        server.stop()
        AppDatabase.getInstance().writableDatabase.delete("files", null, null)
    }

    /** The camera device (a host this machine lacks): hands [jpeg] to the camera view as a taken picture. */
    private fun deliverPicture(view: CameraView, jpeg: ByteArray) {
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view)
        callbacks.javaClass.getMethod("dispatchOnPictureTaken", PictureResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
    }

    @Test
    fun aCameraPhotoIsWrittenToItsFileAndUploaded() {
        val url = signIn(server)
        val root = runBlocking { FileQueries.findOrCreateDirectory("1:private", "/", null) }

        // As CameraRouter asks for a photo: the file it is to be written to is the intent's data.
        val file = File(File(app.cacheDir, "camera").apply { mkdirs() }, "IMG_1.jpg")
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).setData(Uri.fromFile(file))).setup().get()
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        deliverPicture(camera.findViewById(R.id.camera_view)!!, jpeg)
        await { camera.findViewById<android.view.View>(R.id.accept_button)!!.hasOnClickListeners() }
        camera.findViewById<android.view.View>(R.id.accept_button)!!.performClick()
        await { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        assertArrayEquals(jpeg, file.readBytes())

        // The photo goes on to the import dialog, as the file lists' camera entry hands it on.
        val import = Intent(app, ImportDialogActivity::class.java).setData(shadowOf(camera).resultIntent.data)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", root.dbId)
        Robolectric.buildActivity(ImportDialogActivity::class.java, import).setup()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { server.fileContent("anton", "/IMG_1.jpg") != null }
        assertArrayEquals(jpeg, server.fileContent("anton", "/IMG_1.jpg"))
    }
}
