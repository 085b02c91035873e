package com.calralia.drive.documents

import android.provider.DocumentsContract
import com.calralia.drive.services.DispatcherServiceTest
import com.calralia.drive.stub.DriveStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriveDocumentsProviderTest {
    private val server = DriveStubServer()
    private val authority = "com.calralia.drive.vanilla.documents"

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsTheSyncedRootAndOpensAFileOnceLoggedIn() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val roots = DocumentsContract.buildRootsUri(authority)
        resolver.query(roots, null, null, null)!!.use { assertEquals(0, it.count) }

        DispatcherServiceTest.signIn(server)
        server.putFile("anton", "/notes.txt", "hello".toByteArray())
        DispatcherServiceTest.sync()

        val root = resolver.query(roots, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            it.getString(it.getColumnIndexOrThrow(DocumentsContract.Root.COLUMN_DOCUMENT_ID))
        }
        // The database outlives a test: other tests' entries may stand beside this one in the root.
        val file = resolver.query(DocumentsContract.buildChildDocumentsUri(authority, root), null, null, null)!!.use {
            val ids = generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME)) to it.getString(it.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DOCUMENT_ID)) else null }
            ids.toList().toMap()["notes.txt"]!!
        }
        val text = resolver.openInputStream(DocumentsContract.buildDocumentUri(authority, file))!!
            .use { it.reader().readText() }
        assertEquals("hello", text)
    }
}
