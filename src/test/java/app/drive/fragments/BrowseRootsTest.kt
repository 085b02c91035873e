package app.drive.fragments

import androidx.recyclerview.widget.RecyclerView
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.google.android.material.chip.Chip
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The public and shared roots of the main screen's files list: each opens from its chip, synced from the server. */
@RunWith(RobolectricTestRunner::class)
class BrowseRootsTest {

    @Test
    fun publicAndSharedRootsOpenFromTheirChipsAndDrillIntoAFolder() {
        val server = DriveStubServer()
        server.addRoot("anton", "public")
        server.addRoot("anton", "shared")
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/mine.txt", "mine".toByteArray())
        server.putFolder("anton/public", "/Team")
        server.putFile("anton/public", "/Team/plan.txt", "plan".toByteArray())
        server.putFile("anton/public", "/welcome.txt", "hello".toByteArray())
        server.putFile("anton/shared", "/from berta.txt", "hi".toByteArray())
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { FileListSortTest.names(main) == listOf("mine.txt") }
        main.findViewById<Chip>(R.id.chip_public)!!.performClick()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowsePublicFilesFragment }
        await { FileListSortTest.names(main) == listOf("Team", "welcome.txt") }
        // The server's folder is a local folder now: the next sync brings its files.
        DispatcherServiceTest.sync()
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { FileListSortTest.names(main) == listOf("plan.txt") }
        main.onBackPressedDispatcher.onBackPressed()
        await { FileListSortTest.names(main) == listOf("Team", "welcome.txt") }

        main.findViewById<Chip>(R.id.chip_shared)!!.performClick()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseSharedFilesFragment }
        await { FileListSortTest.names(main) == listOf("from berta.txt") }
        FileListSortTest.end(controller)
        server.stop()
    }
}
