package app.drive.fragments

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class TrashFragmentTest {
    private val server = DriveStubServer()
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        signIn(server)
        for (name in listOf("a.txt", "b.txt", "c.txt")) {
            server.putFile("anton", "/$name", name.toByteArray())
            runBlocking { ExportQueue.change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_DELETE, "/$name", emptyMap()).ensureSuccess() }
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/trash"))).setup()
        await { texts(main.window.decorView).contains("a.txt") }
    }

    @After
    fun tearDown() {
        // Compose's pending frame work runs before the test ends: a dispatch left queued would stall later tests.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // A change inside the Compose view is measured on its next draw, which Robolectric does not do.
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** The texts on screen: rows a lazy list has taken away stay in its tree, unplaced, for reuse. */
    private fun texts(view: View) = nodes(view).filter { n -> generateSequence(n) { it.parent }.all { it.layoutInfo.isPlaced } }.flatMap { it.texts() }

    /** The innermost node of [view] that takes [action] and shows [text]. */
    private fun act(view: View, text: String, long: Boolean = false) {
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        fun shows(n: SemanticsNode): Boolean = text in n.texts() || n.children.any { shows(it) }
        val node = nodes(view).filter { it.config.getOrNull(action) != null && shows(it) }.maxBy { generateSequence(it) { n -> n.parent }.count() }
        node.config[action].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun trash(): List<String> = runBlocking {
        (ExportQueue.read(ApiPaths.MODULE_TRASH, ApiPaths.ACTION_LIST, emptyMap()).result as JsonReply).data!!.asJsonArray
            .map { it.asJsonObject.get("name").asString }
    }

    /** Confirms the dialog the screen shows (a Compose dialog window). */
    private fun confirm(button: Int) {
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        act(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(button))
    }

    @Test
    fun aTrashedFileIsRestoredAndAnotherDeletedForGood() {
        act(main.window.decorView, "a.txt")
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        await { server.fileContent("anton", "/a.txt") != null && !texts(main.window.decorView).contains("a.txt") }
        assertEquals(listOf("b.txt", "c.txt"), trash())

        act(main.window.decorView, "b.txt")
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        confirm(R.string.trash_delete_confirm)
        await { !texts(main.window.decorView).contains("b.txt") }
        assertEquals(listOf("c.txt"), trash())
        assertNull(server.fileContent("anton", "/b.txt"))
    }

    @Test
    fun selectModeRestoresTheSelectionAndEmptyingClearsTheTrash() {
        act(main.window.decorView, "a.txt", long = true)
        act(main.window.decorView, "c.txt")
        await { main.isActionModeActive() }
        val mode = MainActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(main) as android.view.ActionMode
        assertEquals(main.getString(R.string.trash_selected_count, 2), mode.title)
        mode.menu.performIdentifierAction(R.id.trash_action_restore, 0)
        await { trash() == listOf("b.txt") && !texts(main.window.decorView).contains("a.txt") }
        assertNotNull(server.fileContent("anton", "/c.txt"))

        shadowOf(main).clickMenuItem(R.id.trash_menu_empty)
        confirm(R.string.trash_empty_confirm)
        await { texts(main.window.decorView).contains(main.getString(R.string.trash_empty)) }
        assertEquals(emptyList<String>(), trash())
    }

    @Test
    fun restoreAllBringsEverythingBack() {
        shadowOf(main).clickMenuItem(R.id.trash_menu_restore_all)
        await { texts(main.window.decorView).contains(main.getString(R.string.trash_empty)) }
        assertEquals(emptyList<String>(), trash())
        for (name in listOf("a.txt", "b.txt", "c.txt")) assertNotNull(server.fileContent("anton", "/$name"))
    }

    @Test
    fun aFileOfATypeTheAppDoesNotKnowIsListed() {
        server.putFile("anton", "/notes.log", "log".toByteArray())
        runBlocking { ExportQueue.change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_DELETE, "/notes.log", emptyMap()).ensureSuccess() }
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/trash"))).setup()
        await { texts(again.get().window.decorView).containsAll(listOf("notes.log", "a.txt")) }
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun twoTrashedFilesOfOneNameAreBothListed() {
        server.putFolder("anton", "/Docs")
        server.putFile("anton", "/Docs/a.txt", "other".toByteArray())
        runBlocking { ExportQueue.change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_DELETE, "/Docs/a.txt", emptyMap()).ensureSuccess() }
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/trash"))).setup()
        await { texts(again.get().window.decorView).count { it == "a.txt" } == 2 }
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theShortcutOpensTheTrash() {
        shadowOf(main).clickMenuItem(R.id.menu_help)
        val pinned = main.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        assertEquals(1, pinned.size)
        val link = pinned[0].intent!!
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        await { texts(opened.get().window.decorView).contains("a.txt") }
        opened.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
