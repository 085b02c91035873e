package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calralia.drive.await
import com.calralia.drive.services.MediaStoreStandIn
import com.calralia.drive.ui.activities.dialogs.AutomaticUploadAlertDialogActivity.UploadWarning.Reason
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
class AutomaticUploadAlertDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun countsTheFilesOfTheChosenFoldersBeforeAnUploadOverMobileData() {
        val camera = File(app.getExternalFilesDir(null), "DCIM/Camera").apply { mkdirs() }
        val other = File(app.getExternalFilesDir(null), "Download").apply { mkdirs() }
        MediaStoreStandIn.add(File(camera, "a.jpg").apply { writeBytes(ByteArray(1000)) })
        MediaStoreStandIn.add(File(camera, "b.jpg").apply { writeBytes(ByteArray(2000)) })
        MediaStoreStandIn.add(File(other, "c.jpg").apply { writeBytes(ByteArray(4000)) })
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)

        // As AutomaticUploadFromActivity asks before it saves the chosen folders.
        val intent = Intent(app, AutomaticUploadAlertDialogActivity::class.java)
            .putExtra("EXTRA_PATHS", arrayOf(camera.absolutePath))
            .putExtra("EXTRA_REASONS", arrayOf(Reason.DATA.name, Reason.SIZE.name))
        val activity = Robolectric.buildActivity(AutomaticUploadAlertDialogActivity::class.java, intent).setup().get()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(app.getString(0x7f1302fb, 2, android.text.format.Formatter.formatShortFileSize(app, 3000)), message)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Reason.DATA.name, shadowOf(activity).resultIntent.getStringExtra("EXTRA_REASON"))
    }
}
