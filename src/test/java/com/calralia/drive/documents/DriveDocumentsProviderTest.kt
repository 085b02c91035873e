package com.calralia.drive.documents

import android.os.Looper
import android.provider.DocumentsContract
import app.account.Credentials
import app.db.FileQueries
import app.files.FileInfo
import app.network.ExportQueue
import app.network.NetworkClient
import app.network.ResponseCallback
import app.root.RootIds
import app.root.RootType
import app.settings.AppSettings
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriveDocumentsProviderTest {
    private val server = DriveStubServer()
    private val authority = "com.calralia.drive.vanilla.documents"

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsAFolderAndOpensItsFileOnceLoggedIn() {
        val url = server.start()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val roots = DocumentsContract.buildRootsUri(authority)
        resolver.query(roots, null, null, null)!!.use { assertEquals(0, it.count) }

        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        var login: Any? = null
        ExportQueue.login(Credentials(url, "anton", "secret"), ResponseCallback { login = it })
        while (login == null) shadowOf(Looper.getMainLooper()).idle()
        RootIds.store(RootType.Private, "1:private")
        val (root, file) = runBlocking {
            ExportQueue.upload("/", "notes.txt", "hello".toByteArray()).ensureSuccess()
            val root = FileQueries.findOrCreateDirectory("1:private", "/", null)
            root to FileInfo(root, "notes.txt").apply { size = 5; insert() }
        }

        resolver.query(roots, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(root.dbId.toString(), it.getString(it.getColumnIndexOrThrow(DocumentsContract.Root.COLUMN_DOCUMENT_ID)))
        }
        // The database outlives a test: other tests' entries may stand beside this one in the root.
        resolver.query(DocumentsContract.buildChildDocumentsUri(authority, root.dbId.toString()), null, null, null)!!.use {
            val names = generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME)) else null }
            assertTrue("notes.txt" in names.toList())
        }
        val text = resolver.openInputStream(DocumentsContract.buildDocumentUri(authority, file.dbId.toString()))!!
            .use { it.reader().readText() }
        assertEquals("hello", text)
    }
}
