package app.drive.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.export.ExportWorker
import com.calralia.drive.initWorkManager
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.services.DispatcherServiceTest.runRequestedSync
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.CopyActivity
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.MoveActivity
import com.calralia.drive.ui.activities.dialogs.InsufficientQuotaDialogActivity
import com.calralia.drive.ui.activities.dialogs.SetNameDialogActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import presenters.BrowsePresenter
import ui.fileinfo.AbstractFileListFragment
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** The file actions from the main screen's files list, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FileListActionsTest {
    private val server = DriveStubServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** The main screen on the synced files of the server; its list once it shows [names]. */
    private fun openList(vararg names: String): AbstractFileListFragment {
        DispatcherServiceTest.sync()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { names(list()) == names.toList() }
        return list()
    }

    private fun list() = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as AbstractFileListFragment

    private fun names(list: AbstractFileListFragment) = ViewModelProvider(list)[BrowsePresenter::class.java].items.map { it.displayName }

    /** Opens the sheet of the entry [name] as the menu button of its row does; returns the sheet's view. */
    private fun sheetOf(list: AbstractFileListFragment, name: String): View {
        list.onFileOpened(ViewModelProvider(list)[BrowsePresenter::class.java].items.first { it.displayName == name })
        shadowOf(Looper.getMainLooper()).idle()
        return list.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    @Test
    fun copyIsRefusedForShortQuota() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        // Two bytes left: the four of a.txt do not fit.
        server.setQuotaLimit("anton", 6)
        val list = openList("a.txt")
        sheetOf(list, "a.txt").findViewById<View>(R.id.file_sheet_copy)!!.performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(InsufficientQuotaDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun exportsAFileAndAFolderIntoThePickedDocuments() {
        DispatcherServiceTest.signIn(server)
        initWorkManager(app)
        server.putFolder("anton", "/reports")
        server.putFile("anton", "/memo.txt", "memo".toByteArray())
        val list = openList("reports", "memo.txt")
        // The list made /reports a local folder: the next sync brings its file.
        server.putFile("anton", "/reports/q1.txt", "first quarter".toByteArray())
        DispatcherServiceTest.sync()
        val main = controller.get()

        fun export(name: String, into: File) {
            sheetOf(list, name).findViewById<View>(R.id.file_sheet_export)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
            into.delete()
            into.createNewFile()
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(into)))
            await { into.length() > 0 && WorkManager.getInstance(app).getWorkInfosByTag(ExportWorker::class.java.name).get().all { it.state.isFinished } }
        }
        val memo = File(app.cacheDir, "memo-copy.txt")
        export("memo.txt", memo)
        assertEquals("memo", memo.readText())
        val zip = File(app.cacheDir, "reports.zip")
        export("reports", zip)
        ZipFile(zip).use { assertEquals("first quarter", it.getInputStream(it.getEntry("q1.txt")).reader().readText()) }
    }

    @Test
    fun showInFolderFromTheImagesListOpensTheFilesFolder() {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Photos")
        server.putFile("anton", "/Photos/beach.jpg", "jpg".toByteArray())
        openList("Photos")
        DispatcherServiceTest.sync()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        bar.selectedItemId = R.id.navigation_taken
        await { list() is BrowseImagesFragment && names(list()) == listOf("beach.jpg") }

        sheetOf(list(), "beach.jpg").findViewById<View>(R.id.file_sheet_show_in_folder)!!.apply {
            assertEquals(View.VISIBLE, visibility)
            performClick()
        }
        await { bar.selectedItemId == R.id.navigation_home && list() is BrowseFilesFragment && names(list()) == listOf("beach.jpg") }
    }

    @Test
    fun aNewFolderFromTheAddSheetReachesTheServerAndTheList() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "a".toByteArray())
        val list = openList("a.txt")
        controller.get().findViewById<View>(R.id.file_info_add)!!.performClick()
        val row = sheetOfAdd(list).findViewWithText(app.getString(R.string.sheet_add_folder))
        row.performClick()
        enterName("Reports")
        // The dialog asked the sync service for a sync, which makes the folder on the server.
        runRequestedSync()
        await { server.hasFolder("anton", "/Reports") }
        list.onRefresh()
        runRequestedSync()
        await { names(list) == listOf("Reports", "a.txt") }
    }

    @Test
    fun aRenameFromTheSheetShowsInTheListWithoutAPull() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "a".toByteArray())
        val list = openList("a.txt")
        sheetOf(list, "a.txt").findViewById<View>(R.id.file_sheet_rename)!!.performClick()
        enterName("b.txt")
        await { names(list) == listOf("b.txt") }
    }

    @Test
    fun aCopiedAndAMovedFileShowInTheirFoldersAfterTheSyncTheyAskFor() {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Attic")
        server.putFolder("anton", "/Cellar")
        server.putFile("anton", "/oak.txt", "oak".toByteArray())
        server.putFile("anton", "/rowan.txt", "rowan".toByteArray())
        val list = openList("Attic", "Cellar", "oak.txt", "rowan.txt")
        DispatcherServiceTest.sync()

        fun transfer(name: String, button: Int, type: Class<out MoveActivity>, folder: String) {
            sheetOf(list, name).findViewById<View>(button)!!.performClick()
            await { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(type.name, intent.component?.className)
            val screen = Robolectric.buildActivity(type, intent).setup()
            val folders = screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
            await { (folders.adapter?.count ?: 0) > 0 }
            folders.performItemClick(folders, (0 until folders.adapter.count).single { folders.adapter.getItem(it) == folder }, 0)
            await { screen.get().isFinishing }
            screen.pause().stop().destroy()
            runRequestedSync()
        }
        transfer("oak.txt", R.id.file_sheet_copy, CopyActivity::class.java, "/Attic")
        transfer("rowan.txt", R.id.file_sheet_move, MoveActivity::class.java, "/Cellar")
        await { names(list) == listOf("Attic", "Cellar", "oak.txt") }

        val rows = controller.get().findViewById<RecyclerView>(R.id.file_info_list)!!
        for ((position, name) in listOf(0 to "oak.txt", 1 to "rowan.txt")) {
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 2000)
            rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            await { names(list()) == listOf(name) }
            controller.get().onBackPressedDispatcher.onBackPressed()
            await { names(list()) == listOf("Attic", "Cellar", "oak.txt") }
        }
    }

    /** Enters [name] in the name dialog (SetNameDialogActivity) the list started, and ends the dialog. */
    private fun enterName(name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SetNameDialogActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SetNameDialogActivity::class.java, intent).setup()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.name)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { screen.get().isFinishing }
        screen.pause().stop().destroy()
    }

    private fun sheetOfAdd(list: AbstractFileListFragment): View {
        shadowOf(Looper.getMainLooper()).idle()
        return list.childFragmentManager.fragments.filterIsInstance<AddSheetContent>().single().requireView()
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first { it is TextView }
    }
}
