package app.drive.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.ApiPaths
import app.network.ExportQueue
import app.root.RootIds
import app.root.RootType
import com.calralia.drive.R
import com.calralia.drive.await
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class TimelineFragmentTest {
    private val server = DriveStubServer()
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** [n] and the nodes below it that are placed (a list keeps rows it let go for reuse, unplaced). */
    private fun all(n: SemanticsNode): List<SemanticsNode> =
        if (!n.layoutInfo.isPlaced) emptyList() else listOf(n) + n.children.flatMap { all(it) }

    private fun nodes(view: View): List<SemanticsNode> {
        val own = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())
    }

    private fun texts(): List<String> = nodes(controller.get().window.decorView)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** The timeline link opened after a folder and two files were made on the server. */
    private fun open() {
        signIn(server)
        RootIds.store(RootType.Private, "3:private")
        runBlocking {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "Docs")).ensureSuccess()
            ExportQueue.upload("/Docs", "a.txt", "a".toByteArray()).ensureSuccess()
            ExportQueue.upload("/Docs", "b.txt", "b".toByteArray()).ensureSuccess()
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("//drive/timeline"))).setup()
        await { texts().containsAll(listOf("Docs created", "a.txt uploaded", "b.txt uploaded")) }
    }

    @Test
    fun listsTheServersEventsByPeriodAndSearchesAfterTheTypingStops() {
        open()
        assertTrue(texts().toString(), texts().contains(controller.get().getString(R.string.timeline_group_recently)))
        controller.get().findViewById<EditText>(R.id.timeline_search)!!.setText("b.t")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(texts().contains("a.txt uploaded"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        await { !texts().contains("a.txt uploaded") }
        assertEquals(listOf("b.txt uploaded"), texts().filter { it.endsWith("uploaded") || it.endsWith("created") })
    }

    private fun applyRootFilter() {
        controller.get().findViewById<View>(R.id.timeline_filter_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.filter_label)!!.let { (it.parent.parent as View).performClick() }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theRootFilterLeavesOutTheUncheckedRootAndReloads() {
        open()
        applyRootFilter()
        await { texts().none { it.endsWith("uploaded") || it.endsWith("created") } }
        runBlocking { ExportQueue.upload("/Docs", "c.txt", "c".toByteArray()).ensureSuccess() }
        applyRootFilter()
        await { texts().containsAll(listOf("a.txt uploaded", "c.txt uploaded")) }
    }

    private fun tap(event: String) {
        val row = nodes(controller.get().window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c ->
                c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == event } == true
            }
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aTapOpensTheFolderWithTheFileSelected() {
        open()
        tap("a.txt uploaded")
        await { controller.get().supportFragmentManager.findFragmentById(R.id.main_container)?.arguments != null }
        val arguments = controller.get().supportFragmentManager.findFragmentById(R.id.main_container)!!.requireArguments()
            .getParcelable<FileInfoArguments>("argumentsConfig")!!
        assertEquals(listOf("/Docs", "a.txt", "3:private"), listOf(arguments.path, arguments.selected, arguments.rootId))
    }

    @Test
    fun aTapOnAFileDeletedSinceTellsItIsNotInItsFolder() {
        open()
        runBlocking { ExportQueue.change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_DELETE, "/Docs/a.txt", emptyMap()).ensureSuccess() }
        tap("a.txt uploaded")
        await { controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("The requested file could not be found in Docs.",
            controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }
}
