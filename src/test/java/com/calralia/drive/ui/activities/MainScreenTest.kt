package com.calralia.drive.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DefaultFilesAdapter
import app.bottomsheet.AppError
import app.db.AppDatabase
import app.drive.fragments.BrowseFilesFragment
import app.drive.link.BottomNavigationItem
import app.drive.link.DeepLink
import app.log.ExportStore
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.click
import com.calralia.drive.initWorkManager
import com.calralia.drive.provider.DatabaseContentProvider
import com.calralia.drive.security.Session
import com.calralia.drive.services.DispatcherService
import com.calralia.drive.services.DispatcherServiceTest.runRequestedSync
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity
import com.calralia.drive.ui.activities.dialogs.VersionErrorDialogActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import presenters.BrowsePresenter
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The main screen as the launcher opens it after a login against the stub server and its jobs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = DriveStubServer()
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** Logs in as anton from the launcher (server, user and password, no automatic upload); the main screen it opens. */
    private fun launch(): MainActivity {
        val url = server.start()
        initWorkManager(RuntimeEnvironment.getApplication())
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        fun step(titleId: Int, first: String, second: String? = null, button: Int = R.id.onboarding_next) {
            await { onboarding.findViewById<TextView>(R.id.onboarding_title)!!.text == onboarding.getString(titleId) }
            onboarding.findViewById<TextInputLayout>(R.id.onboarding_first_layout)!!.editText!!.setText(first)
            second?.let { onboarding.findViewById<TextInputLayout>(R.id.onboarding_second_layout)!!.editText!!.setText(it) }
            onboarding.findViewById<TextView>(button)!!.performClick()
        }
        step(R.string.onboarding_server_title, url)
        step(R.string.onboarding_login_title, "anton", "secret")
        step(R.string.onboarding_upload_title, "", button = R.id.onboarding_skip)
        await { onboarding.isFinishing }
        return open(shadowOf(onboarding).nextStartedActivity)
    }

    private fun open(intent: Intent): MainActivity {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { screens += it }.setup().get()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)!!.javaClass.simpleName

    private fun MainActivity.bar() = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!

    private fun MainActivity.openEach(items: Map<Int, String>) = items.forEach { (id, screen) ->
        bar().selectedItemId = id
        assertEquals(screen, screen())
    }

    @Test
    fun bottomBarShowsTheDefaultOrSavedItemsAndEachOpensItsScreen() {
        val main = launch()
        assertEquals(4, main.bar().menu.size())
        main.openEach(mapOf(R.id.navigation_taken to "BrowseImagesFragment", R.id.navigation_browsing to "BrowseRecentlyOpenedFragment",
            R.id.navigation_favorites to "FavoritesBrowser", R.id.navigation_home to "BrowseFilesFragment"))

        val saved = BottomNavigationItem.getDefaultItems().drop(4)
        @Suppress("UNCHECKED_CAST")
        val serializer = BottomNavigationItem.getSerializer() as kotlinx.serialization.KSerializer<List<BottomNavigationItem>>
        AppSettings.put("com.calralia.drive.model.Settings.mBottomNavigationItems", kotlinx.serialization.json.Json.encodeToString(serializer, saved))
        val again = open(Intent(main, MainActivity::class.java))
        assertEquals(saved.map { again.getString(it.titleRes) }, (0 until 4).map { again.bar().menu.getItem(it).title.toString() })
        again.openEach(mapOf(R.id.navigation_dashboard to "MySharesFragment", R.id.navigation_devices to "OfflineFilesFragment",
            R.id.navigation_video to "TimelineFragment", R.id.navigation_movies to "TrashFragment"))
    }

    @Test
    fun theLoginsSyncShowsEveryEntryAtTheTopOfTheRootWithoutAPull() {
        // The sync's database, set up as Android does at start (its content provider).
        Robolectric.setupContentProvider(DatabaseContentProvider::class.java, "com.calralia.drive.vanilla")
        server.putFolder("anton", "/reports")
        server.putFile("anton", "/a.txt", "a".toByteArray())
        server.putFile("anton", "/b.txt", "b".toByteArray())
        val main = launch()
        // The sync the login asked the sync service for runs; its end alone tells the list.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedService() != null }
        Robolectric.buildService(DispatcherService::class.java, app.nextStartedService).create().startCommand(0, 1)
        val presenter = ViewModelProvider(main.supportFragmentManager.findFragmentById(R.id.main_container)!!)[BrowsePresenter::class.java]
        await { presenter.items.map { it.displayName } == listOf("reports", "a.txt", "b.txt") }
    }

    @Test
    fun twoListsOfTheRootLoadingAfterAPullListEachNewFileOnceAsTheDatabaseHasIt() {
        Robolectric.setupContentProvider(DatabaseContentProvider::class.java, "com.calralia.drive.vanilla")
        val first = launch()
        runRequestedSync()
        val second = open(Intent(first, MainActivity::class.java))
        val names = ArrayList<String>()
        // A few pulls: the two lists' loads only meet where they start at once.
        for (round in 1..3) {
            names += (10..29).map { "file$round-$it.txt" }.onEach { server.putFile("anton", "/$it", it.toByteArray()) }
            (second.supportFragmentManager.findFragmentById(R.id.main_container) as BrowseFilesFragment).onRefresh()
            runRequestedSync()
            for (main in listOf(first, second)) {
                val presenter = ViewModelProvider(main.supportFragmentManager.findFragmentById(R.id.main_container)!!)[BrowsePresenter::class.java]
                await { presenter.items.map { it.displayName } == names }
                assertTrue(presenter.items.all { AppDatabase.getInstance().fileInfoDao().get(it.dbId) != null })
            }
        }
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun aTimelineTapOnAFileLowInALongFolderOpensTheFolderScrolledToItsHighlightedRow() {
        Robolectric.setupContentProvider(DatabaseContentProvider::class.java, "com.calralia.drive.vanilla")
        server.putFolder("anton", "/Ledger")
        server.putFolder("anton", "/Ledger/2019")
        server.putFolder("anton", "/Ledger/2020")
        (10..49).forEach { server.putFile("anton", "/Ledger/row-$it.txt", "$it".toByteArray()) }
        server.putFile("anton", "/Ledger/tally.txt", "sum".toByteArray())
        val main = launch()
        // The root's list makes /Ledger a local folder, which the login's sync then covers.
        await { File(Session.getInstance().documentsFolder, "Ledger").isDirectory }
        runRequestedSync()
        val timeline = open(Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink(DeepLink.Screen.TIMELINE).toString())).setClass(main, MainActivity::class.java))
        // Its list of events is composed once laid out (Robolectric lays a Compose view out when asked).
        fun layOut(view: android.view.View): Unit = if (view is ViewRootForTest) view.measureAndLayoutForTest()
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).forEach { layOut(group.getChildAt(it)) } } ?: Unit
        await { layOut(timeline.window.decorView); click(timeline, "tally.txt uploaded", perform = false) }
        // Frames come only as the test's clock goes, 16 ms each, so the row's flash is seen.
        ShadowChoreographer.setPaused(true)
        click(timeline, "tally.txt uploaded")
        await { timeline.supportFragmentManager.findFragmentById(R.id.main_container)?.arguments != null }
        val rows = timeline.findViewById<RecyclerView>(R.id.file_info_list)!!
        val presenter = ViewModelProvider(timeline.supportFragmentManager.findFragmentById(R.id.main_container)!!)[BrowsePresenter::class.java]
        await { presenter.items.size == 43 }
        assertEquals(listOf("2019", "2020", "row-10.txt", "tally.txt"), presenter.items.map { it.displayName }.filterIndexed { i, _ -> i < 3 || i == 42 })
        var highlighted = false
        fun color(position: Int) = (rows.findViewHolderForAdapterPosition(position) as? DefaultFilesAdapter.BaseViewHolder)?.cardView?.cardBackgroundColor?.defaultColor
        await {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            highlighted = highlighted || color(41) != null && color(42) != null && color(42) != color(41)
            highlighted && (rows.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 42
        }
    }

    @Test
    fun deepLinkAndShortcutOpenTheirScreen() {
        val main = launch()
        screens[0].newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink(DeepLink.Screen.FAVORITES).toString())))
        assertEquals(R.id.navigation_favorites, main.bar().selectedItemId)
        assertEquals("FavoritesBrowser", main.screen())

        val shortcut = DeepLink(DeepLink.Screen.TRASH).buildShortcut(main).intent
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(shortcut, 0)!!
        val trash = open(shortcut.setClassName(main, target.activityInfo.name))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("TrashFragment", trash.screen())
        assertEquals(main.getString(R.string.trash), trash.supportActionBar!!.title)
    }

    @Test
    fun backClosesTheOpenedScreenThenReturnsToTheStartItemThenLeaves() {
        val main = launch()
        main.bar().selectedItemId = R.id.navigation_taken
        screens[0].newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink(DeepLink.Screen.ABOUT).toString())))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("AboutFragment", main.screen())

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("BrowseImagesFragment", main.screen())
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.navigation_home, main.bar().selectedItemId)
        assertEquals("BrowseFilesFragment", main.screen())
        assertFalse(main.isFinishing)
        shadowOf(main).setIsTaskRoot(false)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsLinkOverTheRunningMainScreenShowsItsPagesAndLogsOut() {
        val main = launch()
        screens[0].newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(DeepLink(DeepLink.Screen.SETTINGS).toString())))
        click(main, main.getString(R.string.preferences_logout))
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        await { logout.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(logout).nextStartedActivity.component!!.className)
    }

    @Test
    fun appErrorShowsTheErrorDialogAndASessionErrorLogsOut() {
        val main = launch()
        server.expireSessions("anton")
        var reply: ApiResponse? = null
        ExportQueue.fetchServerSettings(ExportStore.queue.context, ResponseCallback { reply = it })
        await { reply != null }

        EventBus.getDefault().post(AppError(reply!!.error!!))
        val shown = shadowOf(main).nextStartedActivity
        assertEquals(ErrorDialogActivity::class.java.name, shown.component!!.className)
        val dialog = Robolectric.buildActivity(ErrorDialogActivity::class.java, shown).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(dialog).nextStartedActivity).setup().get()
        await { logout.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(logout).nextStartedActivity.component!!.className)
        assertFalse(AppSettings.isServerConfigured())
    }

    @Test
    fun serverVersionErrorOfTheSyncShowsTheVersionDialog() {
        val main = launch()
        server.setMinimumClientVersion("99.0")
        shadowOf(main).clearNextStartedActivities()
        (main.supportFragmentManager.findFragmentById(R.id.main_container) as app.drive.fragments.BrowseFilesFragment).onRefresh()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedService() != null }
        // The sync's start broadcast reaches its receiver before the sync runs (as on a device: one at a time).
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildService(com.calralia.drive.services.DispatcherService::class.java, app.nextStartedService).create().startCommand(0, 1)
        await { shadowOf(main).peekNextStartedActivity() != null }
        val shown = shadowOf(main).nextStartedActivity
        assertEquals(VersionErrorDialogActivity::class.java.name, shown.component!!.className)
        assertEquals(VersionErrorDialogActivity.VersionError.UPDATE, shown.getSerializableExtra("EXTRA_TYPE"))
    }
}
