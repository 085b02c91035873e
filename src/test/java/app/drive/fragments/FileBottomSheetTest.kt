package app.drive.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.BottomSheetEvent
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.MoveActivity
import com.calralia.drive.ui.activities.VersionsActivity
import com.calralia.drive.ui.activities.dialogs.DeleteOrCancelDialogActivity
import com.calralia.drive.ui.activities.dialogs.FileActionDialogActivity
import com.calralia.drive.ui.activities.dialogs.SetNameDialogActivity
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenters.BrowsePresenter
import ui.fileinfo.AbstractFileListFragment
import ui.fileinfo.FileInfoDialogFactory
import ui.fileinfo.FolderType

@RunWith(RobolectricTestRunner::class)
class FileBottomSheetTest {
    private val server = DriveStubServer()
    private var file: FileInfo? = null
    private var list: Any? = null

    /** What the file list does with a sheet's event (AbstractFileListFragment.onBottomSheetEvent; no list screen is in the build yet). */
    class FileList(private val view: View) {
        @Subscribe
        fun onBottomSheetEvent(event: BottomSheetEvent) {
            if (event.hasMessage()) event.showMessage(view)
        }
    }

    @After
    fun tearDown() {
        list?.let { EventBus.getDefault().unregister(it) }
        file?.let { AppDatabase.getInstance().fileInfoDao().deleteById(it.dbId) }
        server.stop()
    }

    @Test
    fun eachTappedActionIsCarriedOut() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        DispatcherServiceTest.sync()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The main screen's list brings the synced file into the app's entries.
        val root = runBlocking { FileQueries.findOrCreateDirectory(FileInfo().rootId, "/", null) }
        await { AppDatabase.getInstance().fileInfoDao().findByName(root, "a.txt") != null }
        val file = AppDatabase.getInstance().fileInfoDao().findByName(root, "a.txt")!!.also { file = it }
        list = FileList(main.findViewById<View>(android.R.id.content)!!).also { EventBus.getDefault().register(it) }

        fun tap(button: Int): View {
            val sheet = FileInfoDialogFactory.create(file, FileFolderSheetContent::class.java, FolderType.Folder)
            sheet.show(main.supportFragmentManager, "sheet")
            shadowOf(Looper.getMainLooper()).idle()
            return sheet.requireView().findViewById<View>(button)!!.apply {
                assertTrue(isShown)
                performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        for ((button, screen) in listOf(
            R.id.file_sheet_rename to SetNameDialogActivity::class.java,
            R.id.file_sheet_move to MoveActivity::class.java,
            R.id.file_sheet_delete to DeleteOrCancelDialogActivity::class.java,
            R.id.file_sheet_open_with to FileActionDialogActivity::class.java,
        )) {
            tap(button)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
        val favorite = tap(R.id.file_sheet_favorite) as MaterialSwitch
        assertTrue(favorite.isChecked)
        // Ends the screen and lets the events still on their way reach the main thread.
        controller.pause().stop().destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun versionsRowCountsTheServersVersionsAndOpensThem() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/notes.txt", "one".toByteArray())
        server.putFile("anton", "/notes.txt", "two".toByteArray())
        DispatcherServiceTest.sync()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as AbstractFileListFragment
        val items = ViewModelProvider(list)[BrowsePresenter::class.java]
        // The folder's meta file is no entry of the list.
        await { items.items.map { it.displayName } == listOf("notes.txt") }
        list.onFileOpened(items.items[0])
        shadowOf(Looper.getMainLooper()).idle()
        val versions = list.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
            .findViewById<TextView>(R.id.file_sheet_versions)!!
        assertEquals("Versions (2)", versions.text)
        versions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(VersionsActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup()
        await { VersionsActivity.getViewModelOf(screen.get()).versionList?.items?.map { it.number } == listOf(2, 1) }
        screen.pause().stop().destroy()
        controller.pause().stop().destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }
}
