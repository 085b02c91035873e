package com.calralia.drive.ui.activities

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.core.content.FileProvider
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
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
import com.calralia.drive.resetFileProvider
import com.calralia.drive.signIn
import com.calralia.drive.stub.DriveStubServer
import com.calralia.drive.ui.activities.dialogs.FileActionDialogActivity
import com.calralia.drive.ui.activities.dialogs.InfostoreDownload
import com.calralia.drive.ui.activities.dialogs.InfostoreDownloadDialogActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VersionsActivityTest {
    private val server = DriveStubServer()

    @Before
    fun setUp() {
        signIn(server)
        runBlocking { listOf("one", "two", "three").forEach { ExportQueue.upload("/", "notes.txt", it.toByteArray()) } }
    }

    @After
    fun tearDown() = server.stop()

    /** The contents of the file's versions on the server, newest first. */
    private fun serverVersions(): List<String> = runBlocking {
        val reply = ExportQueue.read(ApiPaths.MODULE_VERSIONS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.PATH_PARAM to "/", ApiPaths.NAME to "notes.txt"))
        (reply.result as JsonReply).data!!.asJsonArray.map {
            (ExportQueue.download("/", "notes.txt", (it as JsonObject).get("version").asString).result as ResponseBody).string()
        }
    }

    /** The root views of every window on screen: the activity's, its dialogs' and popups' (the action sheet's). */
    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return ArrayList(global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return rootViews().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    /** The node showing [text]; lets frames pass first (lists lay out their rows, sheets slide in, in frames). */
    private fun find(text: String): SemanticsNode? =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).let { nodes() }.let { all -> all.firstOrNull { it.text() == text } ?: all.firstOrNull { it.text().contains(text) } }

    private fun click(text: String) {
        await { find(text) != null }
        var node = find(text)
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the versions of [file] from its file sheet (the sheet's Versions action). */
    private fun open(file: app.files.FileInfo): VersionsActivity {
        file.dbId = db.runQuery { insert(file) }[0].toInt()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BottomSheetEvent(BottomSheetEventState.Versions, file).performAction(View(host))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VersionsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VersionsActivity::class.java, intent).setup().get()
    }

    @Test
    fun olderVersionIsRestoredAndAnotherDeleted() {
        val file = app.files.FileInfo().apply { directory = "/"; fileName = "notes.txt" }
        val activity = open(file)
        await { find("Version 3 - notes.txt") != null && find("Version 1 - notes.txt") != null }
        assertEquals(3, VersionsActivity.getViewModelOf(activity).versionList!!.selectedId)

        click("Version 1 - notes.txt")
        click(activity.getString(R.string.versions_restore))
        await { serverVersions() == listOf("one", "three", "two", "one") }
        await { find("Version 4 - notes.txt") != null }

        click("Version 2 - notes.txt")
        click(activity.getString(R.string.versions_delete_one, "3 B").substringBefore(" ("))
        click(activity.getString(R.string.dialog_delete_button))
        await { serverVersions() == listOf("one", "three", "one") }
        db.runQuery { delete(file) }
    }

    @Test
    fun allOtherVersionsAreDeleted() {
        val file = app.files.FileInfo().apply { directory = "/"; fileName = "notes.txt" }
        val activity = open(file)
        click("Version 2 - notes.txt")
        click(activity.getString(R.string.versions_delete_others, "").substringBefore(" ("))
        click(activity.getString(R.string.dialog_delete_button))
        await { serverVersions() == listOf("two") }
        await { find("Version 3 - notes.txt") == null && find("Version 1 - notes.txt") != null }
        db.runQuery { delete(file) }
    }

    @Test
    fun olderVersionOpensThroughItsDownloadInAnApp() {
        val file = app.files.FileInfo().apply { directory = "/"; fileName = "notes.txt" }
        val activity = open(file)
        click("Version 1 - notes.txt")
        click(activity.getString(R.string.versions_open))
        val app = activity.application
        fun next(type: Class<out android.app.Activity>) = shadowOf(app).nextStartedActivity.also {
            assertEquals(type.name, it.component!!.className)
            Robolectric.buildActivity(type, it).setup()
        }
        val open = shadowOf(app).peekNextStartedActivity()
        val download = open.getSerializableExtra(InfostoreDownload.EXTRA) as InfostoreDownload
        // An app of the device views text files.
        resetFileProvider()
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(app, app.packageName + ".fileprovider", download.file), "text/plain")
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.viewer"; name = "org.example.viewer.View" }
        })
        next(FileActionDialogActivity::class.java)
        next(InfostoreDownloadDialogActivity::class.java)
        await { shadowOf(app).peekNextStartedActivity() != null }
        next(FileActionDialogActivity::class.java)
        val handed = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("one", app.contentResolver.openInputStream(handed.data!!)!!.use { it.reader().readText() })
        db.runQuery { delete(file) }
    }
}
