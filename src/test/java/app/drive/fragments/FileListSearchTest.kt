package app.drive.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search of a files list: its menu opens the search in the list's folder, by name prefix ignoring accents. */
@RunWith(RobolectricTestRunner::class)
class FileListSearchTest {

    @Test
    fun searchOfAFolderFindsItsEntriesByNamePrefixIgnoringAccents() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/Docs")
        server.putFile("anton", "/Docs/Café menu.txt", "soup".toByteArray())
        server.putFile("anton", "/Docs/notes.txt", "no".toByteArray())
        server.putFile("anton", "/cafe outside.txt", "no".toByteArray())
        DispatcherServiceTest.sync()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { FileListSortTest.names(main) == listOf("Docs", "cafe outside.txt") }
        DispatcherServiceTest.sync()
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { FileListSortTest.names(main) == listOf("Café menu.txt", "notes.txt") }

        shadowOf(main).clickMenuItem(R.id.action_search)
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is SearchFragment }
        main.findViewById<EditText>(R.id.search_query)!!.setText("CAFE")
        val results = main.findViewById<RecyclerView>(R.id.search_results)!!
        await { names(results) == listOf("Café menu.txt") }
        main.findViewById<EditText>(R.id.search_query)!!.setText("menu")
        await { main.findViewById<TextView>(R.id.search_empty)!!.isShown }
        FileListSortTest.end(controller)
        server.stop()
    }

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }
}
