package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings
import com.calralia.drive.DriveSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.click
import com.calralia.drive.helpers.PhotoStreamHelper
import com.calralia.drive.services.MediaStoreStandIn
import com.calralia.drive.ui.activities.AutomaticUploadFromActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AutomaticUploadAlertDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DriveSettings.setImportMode(0)

    @Test
    fun countsTheFilesOfTheChosenFoldersBeforeTheyAreSavedForImport() {
        val trip = File(app.getExternalFilesDir(null), "DCIM/Trip").apply { mkdirs() }
        val other = File(app.getExternalFilesDir(null), "Download").apply { mkdirs() }
        MediaStoreStandIn.add(File(trip, "a.jpg").apply { writeBytes(ByteArray(1000)) })
        MediaStoreStandIn.add(File(trip, "b.jpg").apply { writeBytes(ByteArray(2000)) })
        MediaStoreStandIn.add(File(other, "c.jpg").apply { writeBytes(ByteArray(4000)) })
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        DriveSettings.setPhotostreamEnabled(true)
        DriveSettings.setImportMode(1)

        // In import mode, saving the chosen folders asks first.
        val controller = Robolectric.buildActivity(AutomaticUploadFromActivity::class.java).setup()
        val from = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(from, "Trip")
        shadowOf(from).clickMenuItem(R.id.action_save_selection)
        val alert = shadowOf(from).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(AutomaticUploadAlertDialogActivity::class.java, alert).setup().get()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(app.getString(0x7f1302fb, 2, android.text.format.Formatter.formatShortFileSize(app, 3000)), message)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.isFinishing }
        shadowOf(from).receiveResult(alert, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        await { from.isFinishing }
        assertEquals(setOf(trip.absolutePath), AppSettings.getStringSet(PhotoStreamHelper.PATHS))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
