package com.calralia.drive.ui.activities

import com.calralia.drive.await
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import com.calralia.drive.R
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.security.Session
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareLinkActivityTest {
    private val server = DriveStubServer()

    @Before
    fun setUp() {
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        FileInfo(java.io.File(Session.getInstance().documentsFolder, "a.txt").apply { writeText("text") }).save()
    }

    @After
    fun tearDown() = server.stop()

    private fun sharedFiles() = runBlocking {
        (ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_LIST, emptyMap()).result as JsonReply).data!!.asJsonObject.getAsJsonArray("files")
    }

    private fun ShareLinkActivity.nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val compose = (findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        return all((compose as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
        (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")

    private fun ShareLinkActivity.act(label: String, text: String? = null) {
        await { nodes().any { it.label() == label } }
        var node = nodes().first { it.label() == label }
        val action = if (text == null) SemanticsActions.OnClick else SemanticsActions.SetText
        while (node.config.getOrNull(action) == null) node = node.parent!!
        if (text == null) node.config[SemanticsActions.OnClick].action!!.invoke()
        else node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linkIsCreatedChangedAndRevoked() {
        // The drawer's file list: the menu of a long-pressed entry opens the link screen.
        val browse = Robolectric.buildActivity(BrowseFilesActivity::class.java).setup().get()
        val files = browse.supportFragmentManager.findFragmentById(com.calralia.drive.vanilla.R.id.drawer_content)!!
        val list = files.view as ListView
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        files.childFragmentManager.executePendingTransactions()
        val menu = files.childFragmentManager.findFragmentByTag("tag.file.menu") as DialogFragment
        menu.dialog!!.findViewById<View>(com.calralia.drive.vanilla.R.id.file_modal_get_link)!!.performClick()
        val activity = Robolectric.buildActivity(ShareLinkActivity::class.java, shadowOf(browse).nextStartedActivity).setup().get()
        await { activity.nodes().any { it.label().contains("/s/") } }
        assertEquals("/a.txt", sharedFiles()[0].asJsonObject.get("name").asString.let { "/$it" })

        activity.act(activity.getString(R.string.share_link_settings))
        activity.act(activity.getString(R.string.share_link_password), "secret1")
        activity.act(activity.getString(R.string.share_link_save))
        await { runBlocking { ExportQueue.shareLink("/a.txt", null) }.result.let { (it as com.calralia.drive.net.responses.ShareLink).password == "secret1" } }

        activity.act(activity.getString(R.string.share_link_revoke))
        await { sharedFiles().size() == 0 }
    }
}
