package com.calralia.drive.ui.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import app.root.RootIds
import app.root.RootType
import com.calralia.drive.await
import com.calralia.drive.location.FileNames
import com.calralia.drive.location.LocationType
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.BrowseSharedFilesActivity
import com.calralia.drive.ui.activities.ShareInviteActivity
import com.calralia.drive.ui.activities.ShareLinkActivity
import com.calralia.drive.vanilla.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareMenuFragmentTest {
    @Test
    fun shareMenuOfASharedFileOpensTheLinkAndInviteScreens() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        val (activity, menu) = openShareMenu()

        menu.dialog!!.findViewById<View>(R.id.file_modal_get_link)!!.performClick()
        assertEquals(ShareLinkActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        menu.dialog!!.findViewById<View>(R.id.file_modal_invite_people)!!.performClick()
        assertEquals(ShareInviteActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        server.stop()
    }

    @Test
    fun shareMenuRevokesTheLinkAndEveryInvitationOnTheServer() {
        val server = DriveStubServer()
        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/a.txt", "text".toByteArray())
        val invite = com.google.gson.JsonParser.parseString("""{"file":{"object_permissions":[{"entity":4,"bits":1}]}}""").asJsonObject
        kotlinx.coroutines.runBlocking {
            ExportQueue.update(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_UPDATE, "/a.txt", invite).ensureSuccess()
            ExportQueue.shareLink("/a.txt", null).ensureSuccess()
        }
        val menu = openShareMenu().second

        fun shared() = kotlinx.coroutines.runBlocking { ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_LIST, emptyMap()) }
            .let { (it.result as JsonReply).data!!.asJsonObject.getAsJsonArray("files") }
        menu.dialog!!.findViewById<View>(R.id.file_modal_revoke_link_share)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shared()[0].asJsonObject.let { !it.has("link") && it.has("object_permissions") } }
        menu.dialog!!.findViewById<View>(R.id.file_modal_revoke_user_share)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shared().size() == 0 }
        server.stop()
    }

    /** The shared files list on the entry a.txt of the shared root; the share menu a long press on it opens. */
    private fun openShareMenu(): Pair<BrowseSharedFilesActivity, DialogFragment> {
        RootIds.store(RootType.Shared, "10")
        val file = File(FileNames.getBaseDirectory(LocationType.Files, "10"), "a.txt")
        file.parentFile!!.mkdirs()
        file.writeText("text")
        FileInfo(file).save()
        val activity = Robolectric.buildActivity(BrowseSharedFilesActivity::class.java).setup().get()
        val files = activity.supportFragmentManager.findFragmentById(R.id.drawer_content)!!
        val list = files.view as ListView
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        files.childFragmentManager.executePendingTransactions()
        val menu = files.childFragmentManager.findFragmentByTag("tag.share.menu") as DialogFragment
        return activity to menu
    }
}
