package app.drive.fragments

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherService
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presenters.BrowsePresenter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseFilesRefreshTest {
    private val server = DriveStubServer()

    @Test
    fun pullToRefreshSyncsAndAFailedSyncShowsTheErrorBanner() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "a".toByteArray())
        DispatcherServiceTest.sync()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is BrowseFilesFragment }
        val list = main.supportFragmentManager.findFragmentById(R.id.main_container) as BrowseFilesFragment
        val presenter = ViewModelProvider(list)[BrowsePresenter::class.java]
        await { presenter.items.map { it.displayName } == listOf("a.txt") }

        server.putFile("anton", "/b.txt", "b".toByteArray())
        list.onRefresh()
        runRequestedSync()
        await { presenter.items.map { it.displayName } == listOf("a.txt", "b.txt") }
        assert(main.findViewById<View>(R.id.error_banner)!!.visibility != View.VISIBLE)

        server.stop()
        list.onRefresh()
        runRequestedSync()
        await { main.findViewById<View>(R.id.error_banner)!!.visibility == View.VISIBLE }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the sync the list asked the sync service for. */
    private fun runRequestedSync() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedService() != null }
        Robolectric.buildService(DispatcherService::class.java, app.nextStartedService).create().startCommand(0, 1)
    }
}
