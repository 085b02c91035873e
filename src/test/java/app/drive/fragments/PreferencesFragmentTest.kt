package app.drive.fragments

import android.app.KeyguardManager
import android.content.Context
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import app.db.AppDatabase
import app.db.FileQueries
import app.root.RootIds
import app.root.RootType
import app.settings.AppSettings
import com.calralia.drive.DriveSettings
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.click
import com.calralia.drive.resetFileProvider
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.SelectActivity
import kotlinx.coroutines.runBlocking
import com.calralia.drive.ui.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import security.UnlockActivity
import java.time.Duration
import java.io.File
import java.util.concurrent.TimeUnit
import logging.LogFile
import logging.Logger

@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {
    private val prefix = "com.calralia.drive.model.Settings."

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Every screen of the test ends first: AppCompat recreates each live activity when the night mode changes, and
     * a screen left over would come back in a later test with its Compose frames running.
     */
    @After
    fun tearDown() {
        for (controller in started) {
            if (controller.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) controller.pause().stop()
            controller.destroy()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }

    private fun openSettings(): MainActivity {
        val main = start(Intent(Intent.ACTION_VIEW, Uri.parse("//drive/settings"))).setup().get()
        await { main.supportFragmentManager.findFragmentById(R.id.main_container) is PreferencesFragment && click(main, "Appearance", false) }
        return main
    }

    @Test
    fun darkModeChosenIsStoredAndApplied() {
        // Screens that earlier test classes left open would be recreated too: AppCompat forgets them.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val main = openSettings()
        click(main, "Appearance")
        click(main, "Dark")
        await { AppSettings.getString(prefix + "mDarkMode") == AppCompatDelegate.MODE_NIGHT_YES.toString() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The screen is created anew in the dark theme.
        await { started[0].get() !== main }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, started[0].get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun startScreenChosenOpensOnTheNextStart() {
        val main = openSettings()
        click(main, "Start screen")
        click(main, "Favorites")
        await { AppSettings.getString(prefix + "mStartScreen") == StartScreen.FAVORITES.ordinal.toString() }
        val next = nextStart()
        assertEquals("Favorites", next.title.toString())
    }

    @Test
    fun wifiOnlySwitchStopsTransfersOverMobileData() {
        val main = openSettings()
        click(main, "Sync only on Wi-Fi")
        await { !DriveSettings.isCellularTransferEnabled() }
    }

    @Test
    fun lockTimeNeedsASecureScreenLockAndLocksTheAppAfterIt() {
        val main = openSettings()
        click(main, "App lock")
        click(main, "10 minutes")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("", AppSettings.getString(prefix + "mLockTime"))

        val keyguard = RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsDeviceSecure(true)
        click(main, "App lock")
        click(main, "10 minutes")
        await { AppSettings.getString(prefix + "mLockTime") == "Minutes10" }

        // Back after eleven minutes away, the app asks for the device's screen lock.
        started[0].pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11))
        started[0].start().resume()
        val unlock = shadowOf(main()).nextStartedActivity
        assertEquals(UnlockActivity::class.java.name, unlock.component?.className)
        val confirm = Robolectric.buildActivity(UnlockActivity::class.java, unlock).setup()
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(confirm.get()).nextStartedActivityForResult.intent.action)
        confirm.pause().stop().destroy()
    }

    @Test
    fun bottomBarItemReplacedIsShownOnTheNextStart() {
        val bar = AppSettings.getBottomNavigationItems()
        val first = main().getString(bar[0].titleRes)
        val main = openSettings()
        click(main, "Navigation bar")
        click(main, first)
        await { viewModelItems(main).isNotEmpty() }
        val more = viewModelItems(main).first()
        click(main, main.getString(more.titleRes))
        await { AppSettings.getBottomNavigationItems()[0].titleRes == more.titleRes }
        val next = nextStart()
        val menu = next.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        assertEquals(main.getString(more.titleRes), menu.getItem(0).title.toString())
        assertFalse((0 until menu.size()).any { menu.getItem(it).title == first })
    }

    @Test
    fun logFileIsHandedToAnAppToOpen() {
        resetFileProvider()
        // The file logger is made once per run: an export moves it into this test's data folder.
        File(LogFile.path()).parentFile!!.mkdirs()
        LogFile.prepare()
        Logger.info(PreferencesFragmentTest::class.java, "line before the export")
        val log = File(LogFile.path())
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(main(), main().packageName + ".fileprovider", log), "application/octet-stream")
        shadowOf(main().packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })
        val main = openSettings()
        click(main, "Log file")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shadowOf(main()).peekNextStartedActivity() != null }
        val handed = shadowOf(main()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(view.data, handed.data)
        val text = main().contentResolver.openInputStream(handed.data!!)!!.reader().readText()
        assertTrue(text, text.contains("line before the export"))
    }

    @Test
    fun logFileSavedToTheDriveReachesTheServer() {
        val server = DriveStubServer()
        try {
            signIn(server)
            resetFileProvider()
            RootIds.store(RootType.Private, "1:private")
            val root = runBlocking { FileQueries.findOrCreateDirectory("1:private", "/", null) }
            File(LogFile.path()).parentFile!!.mkdirs()
            LogFile.prepare()
            Logger.info(PreferencesFragmentTest::class.java, "line saved to the drive")
            val main = openSettings()
            click(main, "Log file")
            await { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            await { shadowOf(main).peekNextStartedActivityForResult() != null }
            // The folder picker answers with the private root.
            val select = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(SelectActivity::class.java.name, select.component?.className)
            shadowOf(main).receiveResult(select, Activity.RESULT_OK, Intent().putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", root.dbId))
            val name = "/" + File(LogFile.path()).name
            await { server.fileContent("anton", name) != null }
            assertTrue(String(server.fileContent("anton", name)).contains("line saved to the drive"))
        } finally {
            server.stop()
            AppDatabase.getInstance().writableDatabase.delete("files", null, null)
        }
    }

    /** The settings screen ends (its Compose work with it), and the app is created anew (its title and bar are set then). */
    private fun nextStart(): MainActivity {
        started.removeAt(0).pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return start(Intent()).create().get()
    }

    private fun main() = RuntimeEnvironment.getApplication()

    private fun viewModelItems(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.main_container) as PreferencesFragment).viewModel.availableNavigationItems
}
