package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import com.calralia.drive.signIn
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeleteOrCancelDialogActivityTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun deletesAFileOnTheServerAndInTheDatabaseOnceConfirmed() {
        val url = signIn(server)
        server.putFile("anton", "/old.txt", "old".toByteArray())
        val file = runBlocking {
            FileInfo(FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null), "old.txt").apply { size = 3; insert() }
        }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BottomSheetEvent(BottomSheetEventState.Delete, file).performAction(View(host))
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(DeleteOrCancelDialogActivity::class.java, intent).setup().get()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete old.txt?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { server.fileContent("anton", "/old.txt") == null && activity.isFinishing }
        assertEquals(null, AppDatabase.getInstance().fileInfoDao().get(file.dbId))
    }
}
