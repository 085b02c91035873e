package com.calralia.drive.ui.fragments

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calralia.drive.await
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.BrowseFilesActivity
import com.calralia.drive.ui.activities.BrowseImagesActivity
import com.calralia.drive.ui.activities.BrowseOfflineFilesActivity
import com.calralia.drive.ui.activities.BrowseRecentlyOpenedActivity
import com.calralia.drive.ui.activities.ImprintActivity
import com.calralia.drive.ui.activities.OnboardingActivity
import com.calralia.drive.ui.activities.SettingsGeneralActivity
import com.calralia.drive.ui.activities.SettingsPhotostreamActivity
import com.calralia.drive.ui.activities.SharesActivity
import com.calralia.drive.ui.activities.TrashActivity
import com.calralia.drive.ui.activities.UpdateQuotaActivity
import com.calralia.drive.ui.activities.WebViewActivity
import com.calralia.drive.vanilla.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class NavigationMenuFragmentTest {

    private fun texts(view: View): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        return own + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
    }

    @Test
    fun theDrawersEntriesOpenTheirScreens() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        val drawer = Robolectric.buildActivity(BrowseFilesActivity::class.java).setup().get()
        val screens = linkedMapOf(
            R.id.navigation_item_all_images to BrowseImagesActivity::class.java,
            R.id.navigation_item_recently_opened to BrowseRecentlyOpenedActivity::class.java,
            R.id.navigation_item_offline to BrowseOfflineFilesActivity::class.java,
            R.id.navigation_item_camera_import to SettingsPhotostreamActivity::class.java,
            R.id.navigation_item_my_shares to SharesActivity::class.java,
            R.id.navigation_item_trash to TrashActivity::class.java,
            R.id.navigation_item_settings to SettingsGeneralActivity::class.java,
            R.id.navigation_item_storage_configuration to UpdateQuotaActivity::class.java,
            R.id.navigation_item_faq to WebViewActivity::class.java,
            R.id.navigation_item_ox_tour to OnboardingActivity::class.java,
            R.id.navigation_item_privacy to WebViewActivity::class.java,
            R.id.navigation_item_terms_and_conditions to WebViewActivity::class.java,
            R.id.navigation_item_imprint to ImprintActivity::class.java,
        )
        for ((item, screen) in screens) {
            drawer.findViewById<View>(item)!!.performClick()
            assertEquals(screen.name, shadowOf(drawer).nextStartedActivity.component!!.className)
        }
        // The current screen's item opens nothing.
        drawer.findViewById<View>(R.id.navigation_item_all_files)!!.performClick()
        assertEquals(null, shadowOf(drawer).nextStartedActivity)

        // The trash entry's screen is the trash.
        drawer.findViewById<View>(R.id.navigation_item_trash)!!.performClick()
        val trash = Robolectric.buildActivity(TrashActivity::class.java, shadowOf(drawer).nextStartedActivity).setup()
        await { texts(trash.get().window.decorView).contains(trash.get().getString(R.string.trash_empty)) }
        trash.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }
}
