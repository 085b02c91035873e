package app.drive.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account.Credentials
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.google.gson.JsonParser
import events.SyncEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.ResultState

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MySharesFragmentTest {
    private val server = DriveStubServer()

    @After
    fun tearDown() = server.stop()

    private fun texts(view: View): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        // A change inside the Compose view is measured on its next draw, which Robolectric does not do.
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
    }

    @Test
    fun mySharesListsTheServersLinksAndInvitationsAndRefreshes() {
        val url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var done = false
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { done = true })
        await { done }
        val invite = JsonParser.parseString("""{"folder":{"permissions":[{"entity":4,"bits":16257,"display_name":"Berta Stub"}]}}""")
        runBlocking {
            for (name in listOf("Team", "Photos")) {
                ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to name)).ensureSuccess()
            }
            ExportQueue.update(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_UPDATE, "/Team", invite.asJsonObject).ensureSuccess()
        }

        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/shared"))).setup()
        val main = controller.get()
        val root = main.window.decorView
        await { texts(root).contains("Team") }
        val invitations = main.getString(com.calralia.drive.R.string.my_shares_invites)
        val links = main.getString(com.calralia.drive.R.string.my_shares_links)
        assert(texts(root).contains(invitations) && !texts(root).contains("Photos") && !texts(root).contains(links)) { texts(root) }

        runBlocking { ExportQueue.shareLink("/Photos", null).ensureSuccess() }
        EventBus.getDefault().post(SyncEvent("private", ResultState.Success(Unit)))
        await { texts(root).contains("Photos") }
        assert(texts(root).containsAll(listOf(links, "Photos", invitations, "Team"))) { texts(root) }
        // Compose's pending frame work runs before the test ends: a dispatch left queued would stall later tests.
        controller.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
