package app.drive.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import app.db.AppDatabase
import app.drive.link.DeepLink
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import presenters.BrowsePresenter
import java.time.Duration

/** The recently opened, offline and favorites lists of the main screen (entries of the local database outlive a test: names are the test's own). */
@RunWith(RobolectricTestRunner::class)
class RecentOfflineFavoritesTest {
    private val server = DriveStubServer()
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** Signed in with [folder] (holding [inner]) and [file] synced from the server; the main screen shows the files. */
    private fun start(folder: String, inner: String, file: String) {
        DispatcherServiceTest.signIn(server)
        server.putFolder("anton", "/$folder")
        server.putFile("anton", "/$folder/$inner", "x".toByteArray())
        server.putFile("anton", "/$file", "y".toByteArray())
        DispatcherServiceTest.sync()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { names() == listOf(folder, file) }
        // The server's folder is a local folder now: the next sync brings its files.
        DispatcherServiceTest.sync()
    }

    private fun dao() = AppDatabase.getInstance().fileDao()

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.main_container)

    private fun presenter() = ViewModelProvider(screen()!!)[BrowsePresenter::class.java]

    private fun names() = screen()?.let { presenter().items.map { it.displayName } } ?: emptyList()

    private fun entry(name: String) = presenter().items.first { it.displayName == name }

    private fun tap(name: String) {
        val list = main.findViewById<RecyclerView>(R.id.file_info_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView.performClick()
    }

    private fun select(item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = item
    }

    @Test
    fun recentlyOpenedListsAnOpenedFileAndIsCleared() {
        start("Letters", "a.txt", "opened.txt")
        tap("opened.txt")
        select(R.id.navigation_browsing)
        await { screen() is BrowseRecentlyOpenedFragment && names() == listOf("opened.txt") }

        shadowOf(main).clickMenuItem(R.id.action_clear)
        await { names().isEmpty() && main.findViewById<View>(R.id.file_info_empty_container)!!.visibility == View.VISIBLE }
    }

    @Test
    fun offlineListOpensAFolderInTheBrowser() {
        start("Trips", "rome.jpg", "plan.txt")
        BottomSheetEvent(BottomSheetEventState.ChangeOffline, entry("Trips")).performAction(View(main))
        await { dao().offline().any { it.displayName == "Trips" } }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink(DeepLink.Screen.OFFLINE).toString())))
        await { screen() is OfflineFilesFragment && "Trips" in names() && "plan.txt" !in names() }

        tap("Trips")
        await { screen() is BrowseFilesFragment && names() == listOf("rome.jpg") }
    }

    @Test
    fun favoritesListFollowsTheFavoritesAndOpensAFolderInTheBrowser() {
        start("Papers", "tax.pdf", "starred.txt")
        BottomSheetEvent(BottomSheetEventState.ChangeFavorite, entry("Papers")).performAction(View(main))
        BottomSheetEvent(BottomSheetEventState.ChangeFavorite, entry("starred.txt")).performAction(View(main))
        await { dao().pinned().map { it.displayName }.containsAll(listOf("Papers", "starred.txt")) }
        select(R.id.navigation_favorites)
        await { screen() is FavoritesBrowser && names().containsAll(listOf("Papers", "starred.txt")) }
        BottomSheetEvent(BottomSheetEventState.ChangeFavorite, entry("starred.txt")).performAction(View(main))
        await { "starred.txt" !in names() }

        tap("Papers")
        await { screen() is BrowseFilesFragment && names() == listOf("tax.pdf") }
    }
}
