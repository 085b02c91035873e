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
import app.network.JsonReply
import app.network.NetworkClient
import app.network.ResponseCallback
import app.settings.AppSettings
import com.calralia.drive.await
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private fun node(view: View, text: String): SemanticsNode {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun roots(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        return roots(view).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
    }

    /** Drags the list down from [start] by 300 px, a frame at a time, and lets go. */
    private fun pull(root: View, start: SemanticsNode) {
        val x = start.boundsInWindow.center.x
        val y = start.boundsInWindow.top + 1
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y + dy, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        send(android.view.MotionEvent.ACTION_DOWN, 0f)
        for (step in 1..30) send(android.view.MotionEvent.ACTION_MOVE, step * 10f)
        send(android.view.MotionEvent.ACTION_UP, 300f)
    }

    /** Signs in as anton and makes the folders Team (shared with Berta) and Photos on the server. */
    private fun signInWithShares() {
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
    }

    @Test
    fun mySharesListsTheServersLinksAndInvitationsAndRefreshes() {
        signInWithShares()

        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/shared"))).setup()
        val main = controller.get()
        val root = main.window.decorView
        await { texts(root).contains("Team") }
        val invitations = main.getString(com.calralia.drive.R.string.my_shares_invites)
        val links = main.getString(com.calralia.drive.R.string.my_shares_links)
        assert(texts(root).contains(invitations) && !texts(root).contains("Photos") && !texts(root).contains(links)) { texts(root) }

        runBlocking { ExportQueue.shareLink("/Photos", null).ensureSuccess() }
        pull(root, node(root, "Team"))
        await { texts(root).contains("Photos") }
        assert(texts(root).containsAll(listOf(links, "Photos", invitations, "Team"))) { texts(root) }
        // Compose's pending frame work runs before the test ends: a dispatch left queued would stall later tests.
        controller.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun aTappedLinkOpensItsScreenAndWhatItRevokesLeavesMyShares() {
        signInWithShares()
        runBlocking { ExportQueue.shareLink("/Photos", null).ensureSuccess() }
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/shared"))).setup()
        val main = controller.get()
        val root = main.window.decorView
        await { texts(root).contains("Photos") }

        com.calralia.drive.click(main, "Photos")
        val started = shadowOf(main).nextStartedActivityForResult
        val link = Robolectric.buildActivity(com.calralia.drive.ui.activities.ShareLinkActivity::class.java, started.intent).setup().get()
        val revoke = link.getString(com.calralia.drive.R.string.share_link_revoke)
        await { texts(link.window.decorView).any { it.contains("/s/") } }
        var button = node(link.window.decorView, revoke)
        while (button.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        await { runBlocking { ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_LIST, emptyMap()) }.let { !(it.result as JsonReply).data.toString().contains("Photos") } }
        link.finish()

        shadowOf(main).receiveResult(started.intent, shadowOf(link).resultCode, shadowOf(link).resultIntent)
        await { !texts(root).contains("Photos") }
        assert(texts(root).contains("Team")) { texts(root) }
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
