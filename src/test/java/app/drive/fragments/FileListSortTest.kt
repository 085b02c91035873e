package app.drive.fragments

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.dialogs.SortDialogActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import presenters.BrowsePresenter

/** The sort of the main screen's lists, picked in the sort dialog of a list's header and kept for that list. */
@RunWith(RobolectricTestRunner::class)
class FileListSortTest {

    @Test
    fun sortPickedInTheDialogIsKeptForItsList() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "a longer text".toByteArray())
        server.putFile("anton", "/b.txt", "b".toByteArray())
        DispatcherServiceTest.sync()
        val photoSort = AppSettings.getInt(PHOTO_SORT, -3)

        var main = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { names(main.get()) == listOf("a.txt", "b.txt") }
        pickSort(main.get(), row = 1)
        await { names(main.get()) == listOf("b.txt", "a.txt") }
        assertEquals(2, AppSettings.getInt(FILE_SORT, 1))
        // Picking the same field again turns the direction.
        pickSort(main.get(), row = 1)
        await { names(main.get()) == listOf("a.txt", "b.txt") }
        end(main)

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { names(main.get()) == listOf("a.txt", "b.txt") }
        assertEquals(-2, AppSettings.getInt(FILE_SORT, 1))
        assertEquals(photoSort, AppSettings.getInt(PHOTO_SORT, -3))
        end(main)
        server.stop()
    }

    companion object {
        const val FILE_SORT = "com.calralia.drive.model.Settings.mSortOrderFile"
        const val PHOTO_SORT = "com.calralia.drive.model.Settings.mSortOrderPhoto"

        /** The names [main]'s current list shows, as its presenter loaded them. */
        fun names(main: MainActivity): List<String> {
            val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) ?: return emptyList()
            return ViewModelProvider(fragment)[BrowsePresenter::class.java].items.map { it.displayName }
        }

        /** Taps the sort button of [main]'s list, picks [row] in the sort dialog it starts and hands its answer back. */
        fun pickSort(main: MainActivity, row: Int) {
            main.findViewById<android.view.View>(R.id.sort)!!.performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(SortDialogActivity::class.java.name, started.intent.component!!.className)
            val dialogActivity = Robolectric.buildActivity(SortDialogActivity::class.java, started.intent).setup().get()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(dialog.listView.getChildAt(row), row, row.toLong())
            assertEquals(Activity.RESULT_OK, shadowOf(dialogActivity).resultCode)
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(dialogActivity).resultIntent)
        }

        fun end(main: ActivityController<MainActivity>) {
            main.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
