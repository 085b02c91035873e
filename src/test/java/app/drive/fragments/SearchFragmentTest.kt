package app.drive.fragments

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drive.link.DeepLink
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Test
    fun searchLinkFindsSyncedEntriesByNamePrefixIgnoringAccents() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/Café menu.txt", "soup".toByteArray())
        server.putFile("anton", "/cafeteria.jpg", "jpg".toByteArray())
        server.putFile("anton", "/my cafe.txt", "no".toByteArray())
        DispatcherServiceTest.sync()

        val link = DeepLink(DeepLink.Screen.SEARCH, mapOf("searchQuery" to "cafe"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link.toString())))
            .setup().get()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is SearchFragment }
        val results = main.findViewById<RecyclerView>(R.id.search_results)!!
        await { names(results) == listOf("Café menu.txt", "cafeteria.jpg") }

        main.findViewById<EditText>(R.id.search_query)!!.setText("CAFÉ M")
        await { names(results) == listOf("Café menu.txt") }
        main.findViewById<EditText>(R.id.search_query)!!.setText("tea")
        await { main.findViewById<TextView>(R.id.search_empty)!!.isShown }
        assertEquals(0, results.adapter!!.itemCount)
        server.stop()
    }

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }.sorted()
    }
}
