package com.calralia.drive.ui.activities

import com.calralia.drive.await
import com.calralia.drive.signIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import com.google.gson.JsonArray
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.calralia.drive.stub.DriveStubServer

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ShareInviteActivityTest {
    private val server = DriveStubServer()

    @Before
    fun setUp() {
        signIn(server)
        runBlocking {
            ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "Team")).ensureSuccess()
        }
    }

    @After
    fun tearDown() = server.stop()

    private fun serverPermissions(): JsonArray = runBlocking {
        val item = ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_GET, mapOf(ApiPaths.PATH_PARAM to "/Team"))
        (item.result as JsonReply).data!!.asJsonObject.getAsJsonArray("permissions") ?: JsonArray()
    }

    private fun ShareInviteActivity.nodes(): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Every window on screen: the activity's, its dialogs' and the role sheet's.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = ArrayList(global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
        // A change inside the Compose view is measured on its next draw, which Robolectric does not do.
        return roots.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    private fun ShareInviteActivity.find(text: String): SemanticsNode? =
        nodes().let { all -> all.firstOrNull { it.text() == text } ?: all.firstOrNull { it.text().contains(text) } }

    /** Lets a frame pass and scrolls the lists on screen a bit further down. */
    private fun ShareInviteActivity.scroll(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        nodes().forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f) }
        return false
    }

    private fun ShareInviteActivity.click(text: String) {
        await { find(text) != null || scroll() }
        var node = find(text)
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ShareInviteActivity.type(label: String, text: String) {
        await { find(label) != null }
        var node = find(label)
        while (node!!.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): ShareInviteActivity {
        val folder = app.files.FileInfo().apply { directory = "/Team" }
        val id = db.runQuery { insert(folder) }[0].toInt()
        return Robolectric.buildActivity(ShareInviteActivity::class.java,
            Intent().putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id)).setup().get()
    }

    @Test
    fun invitedContactGetsTheRoleOnTheServer() {
        val activity = open()
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_new))
        activity.type(activity.getString(com.calralia.drive.R.string.share_invite_search), "berta")
        activity.click("Berta Stub <")
        activity.click(activity.getString(com.calralia.drive.R.string.share_role_reviewer))
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_submit))
        await { serverPermissions().size() == 1 }
        val permission = serverPermissions()[0].asJsonObject
        assertEquals(4, permission.get("entity").asInt)
        assertEquals(roles.ShareRole.REVIEWER.bits, permission.get("bits").asInt)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun roleOfARecipientChangesThenTheRecipientIsRemoved() {
        changeRoleThenRemove()
    }

    @Test
    fun onPhonesTheRoleSheetChangesTheRoleThenRemovesTheRecipient() {
        changeRoleThenRemove()
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun customPermissionsOfARecipientReachTheServer() {
        shareWithBerta()
        val activity = open()
        activity.click("Berta Stub · " + activity.getString(com.calralia.drive.R.string.share_role_viewer))
        giveCustomBits(activity)
    }

    @Test
    fun onPhonesTheRoleSheetOpensCustomPermissions() {
        shareWithBerta()
        val activity = open()
        activity.click("Berta Stub · " + activity.getString(com.calralia.drive.R.string.share_role_viewer))
        giveCustomBits(activity)
    }

    /** From the role of a recipient: custom permissions picked on their screen and applied. */
    private fun giveCustomBits(activity: ShareInviteActivity) {
        activity.click(activity.getString(com.calralia.drive.R.string.share_role_custom))
        activity.click(activity.getString(com.calralia.drive.R.string.share_custom_folder_subfolders))
        activity.click(activity.getString(com.calralia.drive.R.string.share_custom_write_own))
        activity.click(activity.getString(com.calralia.drive.R.string.com_calralia_share_editPermissionButton))
        // Subfolders (4), read all items (16256), edit own items (16384), no deleting.
        await { serverPermissions()[0].asJsonObject.get("bits").asInt == 4 + 16256 + 16384 }
    }

    /** Berta's role goes from viewer to author (the tablet screen, or on phones the role sheet), then she is removed. */
    private fun changeRoleThenRemove() {
        shareWithBerta()
        val activity = open()
        activity.click("Berta Stub · " + activity.getString(com.calralia.drive.R.string.share_role_viewer))
        activity.click(activity.getString(com.calralia.drive.R.string.share_role_author))
        activity.click(activity.getString(com.calralia.drive.R.string.com_calralia_share_editPermissionButton))
        await { serverPermissions()[0].asJsonObject.get("bits").asInt == roles.ShareRole.AUTHOR.bits }

        activity.click("Berta Stub · " + activity.getString(com.calralia.drive.R.string.share_role_author))
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_remove))
        await { serverPermissions().size() == 0 }
    }

    private fun shareWithBerta() {
        val update = com.google.gson.JsonParser.parseString(
            """{"folder":{"permissions":[{"entity":4,"bits":${roles.ShareRole.VIEWER.bits},"display_name":"Berta Stub"}]}}""")
        runBlocking { ExportQueue.update(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_UPDATE, "/Team", update.asJsonObject).ensureSuccess() }
    }

    @Test
    fun removeAllInvitationsAsksThenTakesEveryonesAccess() {
        shareWithBerta()
        val activity = open()
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_revoke_all))
        assertEquals(1, serverPermissions().size())
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_revoke_all_button))
        await { serverPermissions().size() == 0 }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun leavingCustomPermissionsWithUnappliedBitsAsksFirst() {
        shareWithBerta()
        val activity = open()
        activity.click("Berta Stub · " + activity.getString(com.calralia.drive.R.string.share_role_viewer))
        activity.click(activity.getString(com.calralia.drive.R.string.share_role_custom))
        activity.click(activity.getString(com.calralia.drive.R.string.share_custom_folder_subfolders))
        activity.onBackPressedDispatcher.onBackPressed()
        activity.click(activity.getString(com.calralia.drive.R.string.editor_discard_confirm))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the recipient's roles, the custom bits not sent.
        await { activity.find(activity.getString(com.calralia.drive.R.string.share_role_author)) != null }
        assertEquals(roles.ShareRole.VIEWER.bits, serverPermissions()[0].asJsonObject.get("bits").asInt)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val activity = open()
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_new))
        activity.type(activity.getString(com.calralia.drive.R.string.share_invite_search), "berta")
        activity.click("Berta Stub <")
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing)
        activity.click(activity.getString(com.calralia.drive.R.string.share_invite_discard_button))
        assertTrue(activity.isFinishing)
        assertEquals(0, serverPermissions().size())
    }
}
