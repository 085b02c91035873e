package app.drive.fragments

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The list/grid toggle of the main screen's files list. */
@RunWith(RobolectricTestRunner::class)
class FileListDisplayModeTest {

    @Test
    fun listGridToggleIsKeptInSettings() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "a".toByteArray())
        server.putFile("anton", "/b.txt", "b".toByteArray())
        DispatcherServiceTest.sync()

        var main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var list = filesList(main.get())
        assertEquals(false, isGrid(list))
        main.get().findViewById<ImageView>(R.id.display)!!.performClick()
        await { isGrid(list) }
        assertEquals(1, AppSettings.getInt(DISPLAY_MODE_KEY, 0))
        end(main)

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        list = filesList(main.get())
        assertEquals(true, isGrid(list))
        main.get().findViewById<ImageView>(R.id.display)!!.performClick()
        await { !isGrid(list) }
        assertEquals(0, AppSettings.getInt(DISPLAY_MODE_KEY, 1))
        end(main)
        server.stop()
    }

    private fun filesList(main: MainActivity): RecyclerView {
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseFilesFragment }
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        await { (list.adapter?.itemCount ?: 0) >= 2 }
        return list
    }

    /** Grid tiles share their line (each narrower than half the list); rows take its width. */
    private fun isGrid(list: RecyclerView): Boolean {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.childCount > 0 && (0 until list.childCount).all { list.getChildAt(it).width < 500 }
    }

    private fun end(main: ActivityController<MainActivity>) {
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private companion object {
        const val DISPLAY_MODE_KEY = "com.calralia.drive.ui.fragments.root.FileInfoListFragment.DisplayMode"
    }
}
