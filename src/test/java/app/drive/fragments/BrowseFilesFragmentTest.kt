package app.drive.fragments

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenters.BrowsePresenter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseFilesFragmentTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    /** The names the list of [main]'s current screen shows, as its presenter loaded them. */
    private fun names(main: MainActivity): List<String> {
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) ?: return emptyList()
        return ViewModelProvider(fragment)[BrowsePresenter::class.java].items.map { it.displayName }
    }

    @Test
    fun browsesThePrivateRootIntoAFolderAndBackUp() {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Photos")
        server.putFile("anton", "/Photos/beach.jpg", "jpg".toByteArray())
        server.putFile("anton", "/notes.txt", "notes".toByteArray())
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseFilesFragment }
        await { names(main) == listOf("Photos", "notes.txt") }
        // The server's folder is a local folder now: the next sync brings its files.
        DispatcherServiceTest.sync()

        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { names(main) == listOf("beach.jpg") }

        main.onBackPressedDispatcher.onBackPressed()
        await { names(main) == listOf("Photos", "notes.txt") }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun anEmptyFolderShowsTheEmptyState() {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Empty")
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { names(main) == listOf("Empty") }
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { main.findViewById<View>(R.id.file_info_empty_container)!!.visibility == View.VISIBLE }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
