package com.calralia.drive.ui.activities

import android.app.Activity
import com.calralia.drive.signIn
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.db.AppDatabase
import app.db.FileQueries
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanCropActivityTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The local database outlives a test: the entries this one made go. */
    @After
    fun tearDown() {
        server.stop()
        AppDatabase.getInstance().writableDatabase.delete("files", null, null)
    }

    @Test
    fun aCroppedScanIsUploaded() {
        val url = signIn(server)
        val root = runBlocking { FileQueries.findOrCreateDirectory("1:private", "/", null) }

        // The photo of a page, as ScanRouter has the camera write it: a dark page on a light table.
        val photo = File(File(app.cacheDir, "scan").apply { mkdirs() }, "SCAN_1.jpg")
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(100f, 50f, 300f, 250f, Paint().apply { color = Color.BLACK })
        }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val crop = Robolectric.buildActivity(ScanCropActivity::class.java, Intent(app, ScanCropActivity::class.java)
            .putExtra("EXTRA_SOURCE", Uri.fromFile(photo))).setup().get()
        val model = androidx.lifecycle.ViewModelProvider(crop)[ScanCropActivity.ScanCropViewModel::class.java]
        await { model.setupState.value is state.ResultState.Success<*> }
        crop.findViewById<android.view.View>(R.id.confirm_button)!!.performClick()
        await { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val page = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("EXTRA_RESULT")!!

        // The page is shown, then imported as the file lists hand on a scan's result.
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, Intent(app, ScanResultActivity::class.java)
            .putExtra("EXTRA_SOURCE", Uri.fromFile(photo)).putExtra("EXTRA_RESULT", page)).setup().get()
        result.findViewById<android.view.View>(R.id.scan_result_import)!!.performClick()
        val pages = ScanResultActivity.readResultUris(shadowOf(result).resultIntent)!!
        val import = ImportDialogActivity.putUris(Intent(app, ImportDialogActivity::class.java), pages)
            .putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", root.dbId)
        Robolectric.buildActivity(ImportDialogActivity::class.java, import).setup()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val name = File(page.path!!).name
        val content = File(page.path!!).readBytes()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { server.fileContent("anton", "/$name") != null }
        assertArrayEquals(content, server.fileContent("anton", "/$name"))
    }
}
