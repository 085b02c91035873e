package app.drive.fragments

import android.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import presenters.BrowsePresenter

/** Multi-select in the main screen's files list: a long press starts it, taps add entries, select all and cancel. */
@RunWith(RobolectricTestRunner::class)
class FileListSelectionTest {

    @Test
    fun longPressSelectsTapsAddSelectAllAndCancel() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        for (name in listOf("a.txt", "b.txt", "c.txt")) server.putFile("anton", "/$name", name.toByteArray())
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseFilesFragment }
        val presenter = ViewModelProvider(main.supportFragmentManager.findFragmentById(R.id.main_container)!!)[BrowsePresenter::class.java]
        await { presenter.items.size == 3 }
        val selected = { presenter.selectedFileInfos().map { it.displayName }.sorted() }

        row(main, 0).performLongClick()
        await { selected() == listOf("a.txt") }
        assert(main.isActionModeActive())
        row(main, 1).performClick()
        await { selected() == listOf("a.txt", "b.txt") }
        assertEquals(main.getString(R.string.title_selection_mode_fmt, 2), actionMode(main).title.toString())
        // Files, not only folders, can be moved, copied and exported together.
        for (action in listOf(R.id.action_move, R.id.action_copy, R.id.action_export)) assert(actionMode(main).menu.findItem(action).isVisible)

        actionMode(main).menu.performIdentifierAction(R.id.action_select_all_files, 0)
        await { selected() == listOf("a.txt", "b.txt", "c.txt") }
        actionMode(main).menu.performIdentifierAction(R.id.action_cancel, 0)
        await { !main.isActionModeActive() }
        assertEquals(emptyList<String>(), selected())
        assertFalse(presenter.isSelecting())
        FileListSortTest.end(controller)
        server.stop()
    }

    private fun row(main: MainActivity, position: Int): android.view.View {
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The action mode of the selection that [main] shows. */
    private fun actionMode(main: MainActivity): ActionMode =
        MainActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(main) as ActionMode
}
