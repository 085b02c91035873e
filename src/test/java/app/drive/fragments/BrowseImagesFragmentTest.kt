package app.drive.fragments

import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The images item of the main screen's bottom bar: the synced pictures, in a sort of their own. */
@RunWith(RobolectricTestRunner::class)
class BrowseImagesFragmentTest {

    @Test
    fun imagesListShowsThePicturesInItsOwnSort() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/b.jpg", "jpg".toByteArray())
        server.putFile("anton", "/a.png", "png".toByteArray())
        server.putFile("anton", "/notes.txt", "notes".toByteArray())
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        await { FileListSortTest.names(main).size == 3 }
        bar.selectedItemId = R.id.navigation_taken
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseImagesFragment }
        await { FileListSortTest.names(main).sorted() == listOf("a.png", "b.jpg") }

        // From its stored sort (last modified, newest first) to names, then names descending.
        FileListSortTest.pickSort(main, row = 0)
        await { FileListSortTest.names(main) == listOf("a.png", "b.jpg") }
        FileListSortTest.pickSort(main, row = 0)
        await { FileListSortTest.names(main) == listOf("b.jpg", "a.png") }
        assertEquals(-1, AppSettings.getInt(FileListSortTest.PHOTO_SORT, -3))

        bar.selectedItemId = R.id.navigation_home
        await { FileListSortTest.names(main) == listOf("a.png", "b.jpg", "notes.txt") }
        assertEquals(1, AppSettings.getInt(FileListSortTest.FILE_SORT, 1))
        FileListSortTest.end(controller)
        server.stop()
    }
}
