/*
 * Exposes the app's synced entries to the Android Storage Access Framework. queryRoots turns each
 * root id's "/" folder into a picker root, and queryDocument and queryChildDocuments turn database
 * FileInfo rows into document rows. The decimal dbId serves as every document id, so ids handed
 * out in rows can be parsed back with toInt. When logged out, every query returns an empty cursor.
 * The companion notify methods ping the content resolver so that cursors registered on the same
 * authority reload.
 */
package com.calralia.drive.documents

import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Point
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Root
import android.provider.DocumentsProvider
import app.network.ExportType
import api.fetchExport
import com.calralia.drive.R
import app.core.VersionInfo
import db.runQuery
import app.db.SyncedEntries
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.account.AccountStore as LoginState
import metadata.ItemMetadata
import app.files.FileInfo
import app.root.RootIds
import app.log.ExportStore
import util.rootTitle

class DriveDocumentsProvider : DocumentsProvider() {
    /**
     * The default column sets are used when the caller passes a null projection.
     */
    companion object {

        private val ROOT_PROJECTION = arrayOf(
            Root.COLUMN_ROOT_ID,
            Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_ICON,
            Root.COLUMN_TITLE,
            Root.COLUMN_FLAGS
        )
        private val DOCUMENT_PROJECTION = arrayOf(
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_FLAGS,
            Document.COLUMN_SIZE,
            Document.COLUMN_LAST_MODIFIED
        )

        fun notifyRootsChanged() {
            val uri = DocumentsContract.buildRootsUri(
                "com.calralia.drive.vanilla.documents"
            )
            VersionInfo.appContext().contentResolver.notifyChange(uri, null)
        }

        /**
         * Builds its URI from dbId, the same id addFileRow emits, so it matches the notification
         * URI that queryChildDocuments registers for that parent.
         */
        fun notifyChildrenChanged(fileInfo: FileInfo) {
            val uri = DocumentsContract.buildChildDocumentsUri(
                "com.calralia.drive.vanilla.documents",
                fileInfo.dbId.toString()
            )
            VersionInfo.appContext().contentResolver.notifyChange(uri, null)
        }
    }

    /**
     * The guard keeps an already initialized VersionInfo, and every query below depends on
     * VersionInfo.appContext(); returning true reports the provider as loaded.
     */
    override fun onCreate(): Boolean {
        if (!VersionInfo.isInitialized()) {
            VersionInfo.initialize(context!!)
        }
        return true
    }

    override fun queryRoots(projection: Array<String>?): Cursor {
        val result = MatrixCursor(projection ?: ROOT_PROJECTION)
        if (!LoginState.isLoggedIn()) {
            return result
        }

        val rootIds = RootIds.rootIds()
        // queryRoots is synchronous, so it blocks on the suspend lookups; with two root ids this
        // yields two folder entries and two root rows.
        val roots = runBlocking { rootIds.map { SyncedEntries.folder(it, "/") } }
        roots.forEach { row -> addRootRow(result.newRow(), row) }

        return result
    }

    override fun queryDocument(
        documentId: String?,
        projection: Array<out String>?
    ): Cursor {
        val result = MatrixCursor(projection ?: DOCUMENT_PROJECTION)
        if (!LoginState.isLoggedIn()) {
            return result
        }

        // Parses the decimal dbId written by addFileRow; a null id or a non-numeric id throws
        // here.
        val id = documentId!!.toInt()
        val row = runQuery { fileById(id) }
        addFileRow(result.newRow(), row)

        return result
    }

    override fun queryChildDocuments(
        parentDocumentId: String?,
        projection: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val result = MatrixCursor(projection ?: DOCUMENT_PROJECTION)
        // The URI is registered before the login check, so even an empty cursor reloads when
        // notifyChildrenChanged fires for this parent.
        val notifyUri = DocumentsContract.buildChildDocumentsUri(
            "com.calralia.drive.vanilla.documents",
            parentDocumentId
        )
        result.setNotificationUri(VersionInfo.appContext().contentResolver, notifyUri)
        if (!LoginState.isLoggedIn()) {
            return result
        }

        val parentId = parentDocumentId!!.toInt()
        // Loads the parent entry by id first and then asks SyncedEntries for its children.
        val rows = runBlocking { SyncedEntries.children(runQuery { fileById(parentId) }) }
        rows.forEach { row ->
            addFileRow(result.newRow(), row)
        }
        return result
    }

    override fun openDocumentThumbnail(
        documentId: String?,
        sizeHint: Point?,
        signal: CancellationSignal?
    ): AssetFileDescriptor? {
        // Blocks the calling thread on the IO dispatcher until the helper returns a descriptor or
        // null.
        return runBlocking(Dispatchers.IO) {
            openThumbnailAsync(documentId, signal)
        }
    }

    override fun openDocument(
        documentId: String?,
        mode: String?,
        signal: CancellationSignal?
    ): ParcelFileDescriptor {
        return runBlocking(Dispatchers.IO) {
            openDocumentAsync(documentId, signal, this@DriveDocumentsProvider, mode)
        }
    }

    /**
     * The root's document id is its folder's dbId, so opening the root leads into
     * queryChildDocuments with a parseable id; flags 0 advertise no extra root capabilities.
     */
    private fun addRootRow(row: MatrixCursor.RowBuilder, entry: FileInfo) {
        val uid = entry.dbId.toString()
        val matrixName = entry.rootId
        val rootName = entry.rootId.rootTitle()
        row.add(Root.COLUMN_ROOT_ID, matrixName)
        row.add(Root.COLUMN_DOCUMENT_ID, uid)
        row.add(Root.COLUMN_ICON, R.mipmap.ic_launcher)
        row.add(Root.COLUMN_TITLE, rootName)
        row.add(Root.COLUMN_FLAGS, 0)
    }

    private fun addFileRow(row: MatrixCursor.RowBuilder, entry: FileInfo) {
        row.add(Document.COLUMN_DOCUMENT_ID, entry.dbId.toString())
        row.add(Document.COLUMN_DISPLAY_NAME, getDisplayName(entry))
        row.add(Document.COLUMN_MIME_TYPE, getMimeType(entry))
        // Only child entries carry size and modification time; other rows leave these columns
        // empty.
        if (entry.isChild) {
            row.add(Document.COLUMN_SIZE, entry.size)
            row.add(Document.COLUMN_LAST_MODIFIED, entry.syncedTime)
        }
        // The thumbnail flag tells the picker it may call openDocumentThumbnail for this document.
        if (entry.hasThumbnail) {
            row.add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_THUMBNAIL)
        } else {
            row.add(Document.COLUMN_FLAGS, 0)
        }
    }

    private fun getDisplayName(entry: FileInfo): String {
        // Entries with a parent show their full path; top-level entries show the root's title
        // instead.
        return if (entry.parentId != null) {
            entry.fullPath
        } else entry.rootId.rootTitle()
    }

    private fun getMimeType(entry: FileInfo): String {
        // Root entries are reported as directories; any other entry must carry a mimeType, or the
        // !! throws.
        return if (entry.isRootEntry) {
            Document.MIME_TYPE_DIR
        } else entry.mimeType!!
    }

    private suspend fun loadDocumentBytes(item: FileInfo): ByteArray {
        // Requests a document export of the item and unwraps the response body into bytes;
        // failures from the call propagate to the caller.
        return ExportStore.instance().fetchExport(
            ExportType.DOCUMENT,
            item.rootId,
            item,
            ItemMetadata.from(item),
            0L
        ).body().get().b()
    }

    /**
     * Reads only the local copy and returns null when no such file exists, so callers must handle
     * the missing case.
     */
    private fun openFile(item: FileInfo): InputStream? {
        val file = item.localFile
        val exists = file.exists()
        return if (exists) {
            file.inputStream()
        } else
            return null
    }
}
