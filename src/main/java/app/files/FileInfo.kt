/*
 * Holds one synced entry, either a folder or a file in a folder, together with its database row,
 * its transfer and sync status, and the paths of its local files. Entries are built from a parent
 * folder, from a root and path, or from a sync command and file version. applyCommand and
 * applyMetadata copy server data into the fields, and insert, update and delete write the row and
 * then post a FileEvent on the EventBus. Everything that derives a local file name needs a saved
 * dbId. The nested comparators sort lists with folder entries ahead of file entries.
 */
package app.files

import com.bumptech.glide.RequestBuilder
import android.net.Uri
import android.text.TextUtils
import app.bottomsheet.FileEvent
import app.cleanup.FileCleaner
import app.content.ExpandableItem
import app.content.MetadataStore
import app.db.AppDatabase
import app.db.FileQueries
import app.drive.link.DeepLink
import app.drive.link.ImageType
import app.log.FileNameFormatter
import app.network.ExportQueue
import app.root.RootIds
import app.root.RootType
import app.sync.SyncCommand
import app.sync2.EventBus
import app.sync2.FileDescriptions
import app.sync2.FileTypes
import app.sync2.NameUtils
import app.sync2.PathUtils
import app.sync2.StorageLocation
import app.sync2.ThumbnailLoader
import app.uri.LocalUriHelper
import app.version.FileVersion
import app.viewmodels.state.FolderNavigation
import java.io.File
import java.text.Normalizer
import kotlin.math.max
import android.graphics.drawable.Drawable

/**
 * rootId falls back to the id that RootIds gives for the private root; the secondary constructors
 * pass it on through this one.
 */
class FileInfo constructor(
    var rootId: String = RootIds.idFor(RootType.Private)
) : FolderNavigation.Folder {
    companion object

    /**
     * Zero means the row has not been inserted yet: insert() requires 0, update() and delete()
     * reject it, and every local-file getter throws on it.
     */
    var dbId: Int = 0

    /**
     * Row id of the containing folder entry; it stays null when no folder was found or given.
     */
    var parentId: Int? = null

    /**
     * For a folder entry this is the folder's own path, and for a file entry it is the path of the
     * folder that contains it, so path returns one or the other joined with the file name.
     */
    var directory: String = ""

    /**
     * A null name marks a folder entry. isRootEntry, isDirectory and isFolder all read this value.
     */
    var fileName: String? = null
        set(value) {
            // TextUtils.equals treats two nulls as equal, so setting the same name again keeps the
            // cached normalized form.
            if (!TextUtils.equals(value, field)) {
                field = value
                normalizedCache = null
            }
        }

    /**
     * Compared only against bare numbers in hasStatus, isError, isWaiting, isTransferActive and
     * isTransferPending, and applyCommand resets it to 0.
     */
    var status: Int = 0

    var createdTime: Long = 0

    var syncedTime: Long = 0

    var scanTime: Long = 0

    var downloadUrl: String? = null

    var mimeType: String? = null

    var thumbnailUrl: String? = null

    var previewUrl: String? = null

    var dirty: Boolean = false

    var pinned: Boolean = false

    var size: Long = 0

    var pendingPath: String? = null

    var contentHash: String? = null

    /**
     * The value 1 is the only one tested, in isSyncing().
     */
    var syncState: Int = 0

    /**
     * Compared with size to decide whether the content is complete, so a zero-byte file with 0
     * transferred counts as transferred.
     */
    var transferredBytes: Long = 0

    var localModified: Long = 0

    /**
     * NFC form of fileName, built on the first read of normalizedName and cleared by the fileName
     * setter when the name changes.
     */
    private var normalizedCache: String? = null

    /** [dbId] under the name the file extras use. */
    val id: Int
        get() = dbId

    /** [pinned] under the name the bottom sheet uses. */
    var isPinned: Boolean
        get() = pinned
        @JvmName("setIsPinned")
        set(value) {
            pinned = value
        }

    /** A directory entry (one without a file name), as the lists ask. */
    val isDirectory: Boolean
        get() = fileName == null

    /** The folder of this entry as the server names it (root id and path); null while its root is not known. */
    val remoteId: String?
        get() = if (rootId.isEmpty()) null else rootId + directory

    /** The link to this entry's folder in the list [screen]. */
    fun toDeepLink(screen: DeepLink.Screen): DeepLink = createLink(screen)

    /** The colour behind the file's icon ([colorResource]), as the list rows read it. */
    val iconColor: Int
        get() = colorResource

    /** [isSyncing] (kept offline) as the file sheet reads it. */
    val isSyncing: Boolean
        @JvmName("isSyncingState") get() = isSyncing()

    /** [iconResource] under the name the file sheet uses. */
    val iconRes: Int
        get() = iconResource

    /** [getContentUriFor] under the name the file sheet uses. */
    fun getUrlFor(type: ImageType): String? = getContentUriFor(type)

    /** [fullPath] in the getter form the file sheet calls. */
    @JvmName("fullPathOf")
    fun getFullPath(): String = fullPath

    /** [relativePath] in the getter form the file sheet calls. */
    @JvmName("relativePathOf")
    fun getRelativePath(): String = relativePath

    /**
     * Looks up the folder's row id on the calling thread through runBlocking, then keeps the path
     * as given. The result may be a null parentId when no row matches.
     */
    constructor(rootId: String, _directory: String) : this(rootId) {
        parentId = AppDatabase.runBlocking {
            AppDatabase.getInstance().fileDao().findDirectoryId(rootId, _directory)
        }
        directory = _directory
    }

    /**
     * Builds a new, unsaved file inside the folder entry. The folder's directory is its own path,
     * so the child's directory is that path, and the mime type is guessed from the name alone.
     */
    constructor(_directory: FileInfo, _fileName: String) : this(_directory.rootId) {
        parentId = _directory.dbId
        directory = _directory.directory
        fileName = _fileName
        // The setter above has already stored _fileName, so fileName here is never null.
        mimeType = FileTypes.INSTANCE.normalizeMimeType(fileName, null)
        createdTime = System.currentTimeMillis()
        syncedTime = System.currentTimeMillis()
    }

    /**
     * Builds a file entry from a sync command, blocking while it finds or creates the parent
     * folder row. The path comes from the version first, then the command, then "/".
     */
    constructor(rootId: String, command: SyncCommand, version: FileVersion) : this(rootId) {
        var parentPath = version.directory() ?: command.path() ?: "/"

        // resolves the parent entry; the lambda may adjust the path
        parentId = AppDatabase.runBlocking {
            val parent = FileQueries.findOrCreateDirectory(rootId, parentPath, version)
            // The folder row that comes back may hold a different path than the one asked for, and
            // the entry takes that stored path so its directory matches its parent.
            parentPath = parent.directory
            parent.dbId
        }
        directory = parentPath
        fileName = version.fileName()

        createdTime = command.createdTime()
        syncedTime = command.modifiedTime()
        size = command.size()
        // A new entry starts with nothing transferred, so isTransferred() holds only when the
        // command reports size 0.
        transferredBytes = 0
    }

    /**
     * Chooses the META area only for the ".drive-meta" file. cacheFile and localFile use it, but
     * transferFile and importFile do not.
     */
    private val storageType: StorageLocation
        get() = if (isMetaFile()) {
            StorageLocation.META
        } else {
            StorageLocation.FILE
        }

    fun isMetaFile(): Boolean {
        return ".drive-meta" == fileName
    }

    val isRootEntry: Boolean
        get() = fileName == null

    /** [isRootEntry] as the favorites list calls it. */
    @JvmName("isRootEntryCall")
    fun isRootEntry(): Boolean = isRootEntry

    val isChild: Boolean
        get() = !isRootEntry

    fun hasStatus(value: Int): Boolean {
        return status == value
    }

    fun isSyncing(): Boolean {
        return syncState == 1
    }

    /**
     * True while the entry is kept offline and transferredBytes has not yet reached size.
     */
    val isSyncInProgress: Boolean
        get() = isSyncing() && !isTransferred()

    private fun isTransferred(): Boolean {
        return transferredBytes == size
    }

    val isTransferPending: Boolean
        get() = hasStatus(1) && !isTransferred()

    /**
     * Reading localFile throws for an unsaved entry (dbId 0), so this should be read only after
     * insert().
     */
    val isDownloaded: Boolean
        get() = localFile.exists() && isTransferred()

    /**
     * A folder entry whose path is exactly "/"; file entries never count, even when they sit at
     * the top.
     */
    val isRootDirectory: Boolean
        get() = isRootEntry && directory == "/"

    val isImage: Boolean
        get() = FileTypes.INSTANCE.isImageType(FileTypes.INSTANCE.normalizeMimeType(fileName, mimeType))

    val isAudio: Boolean
        get() = FileTypes.INSTANCE.isAudio(FileTypes.INSTANCE.normalizeMimeType(fileName, mimeType))

    val isTextFile: Boolean
        get() = FileTypes.INSTANCE.isTextType(FileTypes.INSTANCE.normalizeMimeType(fileName, mimeType))

    /**
     * True for any one of three status codes.
     */
    val isTransferActive: Boolean
        get() = (hasStatus(5)
                || hasStatus(7)
                || hasStatus(2))

    val isThumbnailable: Boolean
        get() = FileTypes.INSTANCE.isThumbnailable(FileTypes.INSTANCE.normalizeMimeType(fileName, mimeType))

    val isError: Boolean
        get() = status == 10

    /** The entry's path in its root: a folder's path ("/Photos"), or the folder path joined with the file name. */
    override val path: String
        get() = fileName?.let { PathUtils.join(directory, it) } ?: directory

    /** The entries here are those of the user's synced roots: none is reached through another account. */
    override val account: String?
        get() = null

    /** The entries here are those of the user's synced roots: none is opened through a share link. */
    override val shareToken: String?
        get() = null

    /** A folder's entry ([isRootEntry]), as the file lists name it. */
    val isFolder: Boolean
        get() = isRootEntry

    /** A failed transfer ([isError]) or one waiting for its retry ([isWaiting]). */
    val isErrorOrRetry: Boolean
        get() = isError || isWaiting

    /** An image ([isImage]): the gallery shows it, like the media of [isThumbnailable]. */
    val isArchive: Boolean
        get() = isImage

    /** A file encrypted with Guard (PGP). */
    val isEncrypted: Boolean
        get() = FileTypes.INSTANCE.isPgpType(FileTypes.INSTANCE.normalizeMimeType(fileName, mimeType))

    /**
     * True only for status 8 or 9.
     */
    val isWaiting: Boolean
        get() = listOf(8, 9).contains(status)

    val hasThumbnail: Boolean
        get() = !thumbnailUrl.isNullOrEmpty()

    val hasContentHash: Boolean
        get() = contentHash != null

    /**
     * Falls back to a fixed string resource when FileTypes finds no content type. The icon and
     * colour getters below fall back the same way.
     */
    val labelRes: Int
        get() = FileTypes.INSTANCE.resolveContentTypeFor(isRootEntry, directory, fileName, mimeType)
            ?.stringResource ?: 2131951787

    val iconResource: Int
        get() = FileTypes.INSTANCE.resolveContentTypeFor(isRootEntry, directory, fileName, mimeType)?.drawableResource ?: 2131231084

    private val defaultColorResource: Int
        get() = FileTypes.INSTANCE.resolveContentTypeFor(isRootEntry, directory, fileName, mimeType)?.backgroundColor ?: 2131099801

    /**
     * Folder entries get no background. Thumbnailable media get a colour picked from createdTime,
     * so the same file keeps the same colour, and the type colour is used when none is picked.
     */
    val colorResource: Int
        get() = if (isRootEntry) {
            android.R.color.transparent
        } else if (isThumbnailable) {
            FileTypes.INSTANCE.pickBackgroundColor(createdTime) ?: defaultColorResource
        } else {
            defaultColorResource
        }

    /**
     * Returns null for types FileTypes cannot thumbnail. Otherwise the loader's source is built
     * from the URL that ExportQueue gives for this entry.
     */
    fun thumbnailResource(): RequestBuilder<Drawable>? {
        if (!isThumbnailable) {
            return null
        }

        val preferUri = Uri.parse(
            ExportQueue.urlOf(
                this
            )
        )

        return ThumbnailLoader.getInstance().createSource(preferUri)
    }

    /**
     * Folder entries show a title built from the path and root, and file entries show the bare
     * name. The !! holds because a file entry has a non-null fileName by definition.
     */
    val fullPath: String
        get() = if (isRootEntry) {
            PathUtils.titleOf(directory, rootId)
        } else {
            fileName!!
        }

    /**
     * For a folder, the name comes from NameUtils.nameOf on the directory path, so only the folder
     * name is shown.
     */
    val displayName: String
        get() = if (isRootEntry) {
            NameUtils.nameOf(directory)
        } else {
            fileName!!
        }

    val relativePath: String
        get() = PathUtils.relativePath(rootId, directory)

    /**
     * Caches the normalized name so list sorting and filtering do not normalize again on each
     * read. The fileName setter clears the cache.
     */
    val normalizedName: String
        get() {
            var result = normalizedCache
            if (result == null) {
                result = Normalizer.normalize(fileName, Normalizer.Form.NFC)
                normalizedCache = result
            }
            return result
        }

    /**
     * Thumbnail and preview give the stored URLs. The large thumbnail rewrites the size query, and
     * other types give the local file or else the export URL.
     */
    fun getContentUriFor(type: ImageType): String? {
        return when (type) {
            ImageType.THUMBNAIL -> thumbnailUrl
            ImageType.PREVIEW -> previewUrl
            ImageType.THUMBNAIL_LARGE -> {
                var result = thumbnailUrl
                if (result != null) {
                    // Both parameters are forced to 800, for example "…?width=200&height=150"
                    // becomes "…?width=800&height=800". A URL without them is kept as it is.
                    result =
                        result.replace("width=([^&]*)".toRegex(), "width=800").replace(
                            "height=([^&]*)".toRegex(), "height=800"
                        )
                }
                result
            }

            else -> {
                // The content hash goes into the query of the file URI, so the URI changes
                // whenever the content changes. Uri.decode returns the string unescaped.
                if (localFile.exists()) {
                    Uri.decode(
                        Uri.fromFile(localFile)
                            .buildUpon()
                            .appendQueryParameter(
                                "hashcode",
                                contentHash
                            )
                            .build()
                            .toString()
                    )
                } else {
                    ExportQueue.urlOf(this)
                }
            }
        }
    }

    /**
     * The link points at the folder (rootId and directory) and carries no file name, so a file's
     * link opens its containing folder.
     */
    fun createLink(target: DeepLink.Screen): DeepLink {
        return DeepLink(
            target,
            mapOf(
                "rootId" to rootId,
                "path" to directory
            )
        )
    }

    /**
     * Used by cacheFile, localFile and transferFile. It rejects only 0, so negative ids still give
     * a file name.
     */
    private fun idString(): String {
        val db = dbId
        if (db == 0) {
            throw IllegalStateException()
        }
        return db.toString()
    }

    /**
     * Used only by importFile, which needs a positive id.
     */
    private fun positiveIdString(): String {
        val db = dbId
        if (db <= 0) {
            throw IllegalStateException()
        }
        return db.toString()
    }

    /**
     * Marks the entry as freshly synced: status back to 0, pendingPath and contentHash set to the
     * version's hash, and the transfer counter zeroed. Nothing is written to the database until
     * update() is called.
     */
    fun applyCommand(command: SyncCommand) {
        // The metadata cached for a meta file is invalidated before its fields change.
        if (isMetaFile()) {
            MetadataStore.invalidate(this)
        }

        status = 0
        pendingPath = command.version()?.hash()
        contentHash = command.version()?.hash()

        createdTime = command.createdTime()
        syncedTime = command.modifiedTime()
        size = command.size()
        transferredBytes = 0
        dirty = false
    }

    /**
     * With no item the stored mime type is cleared and then guessed from the file name. With an
     * item, a missing modified time keeps the current syncedTime.
     */
    fun applyMetadata(item: ExpandableItem?) {
        if (item == null) {
            mimeType = null
        } else {
            previewUrl = item.previewUrl()
            mimeType = item.mimeType()
            thumbnailUrl = item.thumbnailUrl()
            syncedTime = item.modifiedTime() ?: syncedTime
        }

        if (TextUtils.isEmpty(mimeType)) {
            mimeType = FileTypes.INSTANCE.normalizeMimeType(fileName, null)
        }
    }

    /**
     * Compares the same fields that applyMetadata copies. A null item always counts as changed,
     * and a missing modified time is compared as the current syncedTime, so it never causes a
     * change on its own.
     */
    fun hasChanged(item: ExpandableItem?): Boolean {
        if (item == null) {
            return true
        }

        val time = item.modifiedTime() ?: syncedTime
        val mimeType = item.mimeType()
        val preview = item.previewUrl()
        val thumb = item.thumbnailUrl()

        return (time != syncedTime
                || !TextUtils.equals(this.mimeType, mimeType)
                || !TextUtils.equals(previewUrl, preview)
                || !TextUtils.equals(thumbnailUrl, thumb))
    }

    /**
     * The row must already exist. The Updated event goes out only after the DAO write returns.
     */
    suspend fun update() {
        if (dbId == 0) {
            throw IllegalStateException("id must be not 0. Check if insert() should be called.")
        }
        AppDatabase.getInstance().fileDao().update(this)
        EventBus.post(
            FileEvent(FileEvent.EventType.Updated, this)
        )
    }

    suspend fun insert() {
        if (dbId != 0) {
            throw IllegalStateException("id must be 0. Check if update() should be called.")
        }

        // The id becomes the first row id the DAO returns, so every later file getter and update()
        // can use it.
        dbId = AppDatabase.getInstance().fileDao().insert(this)
            .first()
            .toInt()

        EventBus.post(
            FileEvent(FileEvent.EventType.Inserted, this)
        )
    }

    /**
     * Deletes the children first, then meta rows, local files and this row. The Deleted event and
     * the NameUtils and FileCleaner calls come last, after the row is gone.
     */
    suspend fun delete() {
        if (dbId == 0) {
            throw IllegalStateException("id must be not 0.")
        }

        // Set before the children are deleted, on this in-memory object only.
        dirty = true
        if (isRootEntry) {
            // Each child's delete() recurses, so a whole folder tree is removed from the bottom
            // up.
            for (child in FileQueries.findChildren(this, true)) {
                child.delete()
            }
        }

        if (isMetaFile()) {
            AppDatabase.getInstance().metaDao().deleteByFileId(dbId)
        }
        // Runs while dbId is still set, because the file getters it uses need the id.
        deleteIfUnused()
        AppDatabase.getInstance().fileDao().delete(this)

        EventBus.post(
            FileEvent(FileEvent.EventType.Deleted, this)
        )

        NameUtils.onDeleted(this)
        FileCleaner.cleanUp(this)
    }

    /**
     * Folder entries own no files. A file's local, cache and import files are removed only when no
     * other entry that shares its pendingPath still needs them.
     */
    suspend fun deleteIfUnused() {
        if (isRootEntry) {
            return
        }

        transferredBytes = 0
        if (!checkSiblings()) {
            // The check matters because importFile throws for ids at or below 0, for example a
            // negative dbId.
            if (dbId > 0) {
                FileDescriptions.delete(importFile)
            }
            // Local and cache files are removed only while a pendingPath is set.
            if (pendingPath != null) {
                FileDescriptions.delete(localFile)
                FileDescriptions.delete(cacheFile)
            }
        }
    }

    // true if another entry with the same pendingPath still needs the shared files
    private suspend fun checkSiblings(): Boolean {
        // Entries sharing pendingPath other than this one. Any meta file, any entry being kept
        // offline, or any with a non-zero status keeps the shared files.
        return AppDatabase.getInstance().fileDao().findByPendingPath(pendingPath)
            .filter {
                it.dbId != dbId
            }
            .any {
                it.isMetaFile() || it.isSyncing() || !it.hasStatus(0)
            }
    }

    /**
     * Clears pendingPath and writes the row only when notify is true. With false the change stays
     * on this object until something else calls update().
     */
    suspend fun commitPendingPath(notify: Boolean = true) {
        if (pendingPath != null) {
            pendingPath = null
            if (notify) {
                update()
            }
        }
    }

    suspend fun reparent() {
        // Throws when no parent entry is found, and the parent's cleared pendingPath is not
        // written here.
        FileQueries.findParent(this)!!.commitPendingPath(false)
    }

    /**
     * Resets the parent's status to 0 and saves it, but leaves a parent with status 10 (isError)
     * as it is.
     */
    suspend fun resetParentStatus() {
        val updated = FileQueries.findParent(this)
            ?.takeIf {
                it.status != 10
            }

        if (updated != null) {
            updated.status = 0
            updated.update()
        }
    }

    /**
     * Stamps the current time on this entry and then on each ancestor found through findParent,
     * walking up until a folder entry is reached. This method never calls update(), so nothing is
     * saved here.
     */
    suspend fun updateAncestorTimes() {
        syncedTime = System.currentTimeMillis()
        if (isChild) {
            FileQueries.findParent(this)
                ?.updateAncestorTimes()
        }
    }

    fun updateScanTime(time: Long = System.currentTimeMillis()) {
        scanTime = time
    }

    /**
     * Goes through the fileName setter, so the normalized-name cache is cleared when the name
     * changes.
     */
    fun renameWithIndex(originalFilename: String, index: Int) {
        fileName = NameUtils.indexedName(
            originalFilename,
            index
        )
    }

    /**
     * LocalUriHelper decides whether the entry has its own URI, and otherwise the URI points at
     * localFile, which needs a saved dbId.
     */
    val uri: Uri
        get() {
            return if (LocalUriHelper.isLocal(this)) {
                LocalUriHelper.uriOf(
                    this
                )
            } else {
                Uri.fromFile(localFile)
            }
        }

    val cacheFile: File
        get() = FileDescriptions.cacheFileFor(
            idString(),
            storageType
        )

    val localFile: File
        get() = FileDescriptions.fileFor(
            idString(),
            storageType
        )

    /**
     * Always in the TRANSFER area, even for the meta file.
     */
    val transferFile: File
        get() = FileDescriptions.fileFor(
            idString(),
            StorageLocation.TRANSFER
        )

    val importFile: File
        get() = FileDescriptions.fileFor(
            positiveIdString(),
            StorageLocation.IMPORT
        )

    /**
     * Equality depends only on dbId, so two unsaved entries (both 0) compare equal. hashCode below
     * uses the same key.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && (other === this
                || other is FileInfo && other.dbId == dbId)
    }

    override fun hashCode(): Int {
        return dbId.hashCode()
    }

    override fun toString(): String {
        val basePath = FileNameFormatter.formatDirectory(directory)
        // The meta file is shown by its pendingPath, not by its fixed name. A null name adds "" to
        // the directory.
        val name = (if (isMetaFile()) pendingPath else fileName)
            ?.let { FileNameFormatter.formatName(it) }
        return PathUtils.join(
            basePath,
            if (name != null) name else ""
        )
    }

    /**
     * Computed from size and transferredBytes on each read.
     */
    val progress: Int
        get() = FileDescriptions.progressOf(
            size,
            transferredBytes
        )

    /**
     * Sorts by createdTime, with the root-first and name tie-break rules of BaseFileComparator.
     */
    class CreatedTimeComparator private constructor(descending: Boolean) :
        BaseFileComparator(descending) {
        override fun getSortKey(fileInfo: FileInfo): Long {
            return fileInfo.createdTime
        }

        companion object {
            private val ASCENDING: FileInfo.CreatedTimeComparator =
                CreatedTimeComparator(false)
            private val DESCENDING: FileInfo.CreatedTimeComparator =
                CreatedTimeComparator(true)
            val ascending: FileInfo.CreatedTimeComparator
                get() = ASCENDING

            val descending: FileInfo.CreatedTimeComparator
                get() = DESCENDING
        }
    }

    class NameComparator private constructor(private val descending: Boolean) :
        Comparator<FileInfo> {
        override fun compare(lhs: FileInfo, rhs: FileInfo): Int {
            // Folder entries come first in both directions, because this return happens before
            // descending flips the sign.
            if (lhs.isRootEntry && rhs.isChild) {
                return -1
            } else if (lhs.isChild && rhs.isRootEntry) {
                return 1
            }

            val lhsPath = lhs.fullPath
            val rhsPath = rhs.fullPath

            // Case is ignored, so "apple" comes before "Banana" in ascending order.
            var compare = lhsPath.compareTo(rhsPath, ignoreCase = true)
            if (descending) {
                compare = -compare
            }
            return compare
        }

        companion object {
            /**
             * 名前順 昇順
             */
            private val ASCENDING: FileInfo.NameComparator =
                NameComparator(false)

            /**
             * 名前順 降順
             */
            private val DESCENDING: FileInfo.NameComparator =
                NameComparator(true)

            val ascending: FileInfo.NameComparator
                get() = ASCENDING

            val descending: FileInfo.NameComparator
                get() = DESCENDING
        }
    }

    class SizeComparator private constructor(descending: Boolean) :
        BaseFileComparator(descending) {
        override fun getSortKey(fileInfo: FileInfo): Long {
            return fileInfo.size
        }

        companion object {
            /**
             * サイズ順 昇順
             */
            private val ASCENDING: FileInfo.SizeComparator =
                SizeComparator(false)

            /**
             * サイズ順 降順
             */
            private val DESCENDING: FileInfo.SizeComparator =
                SizeComparator(true)

            val ascending: FileInfo.SizeComparator
                get() = ASCENDING

            val descending: FileInfo.SizeComparator
                get() = DESCENDING
        }
    }

    /**
     * The key is whichever of scanTime and syncedTime is later, for example scan 500 and synced
     * 300 sort as 500.
     */
    class LatestTimeComparator private constructor(descending: Boolean) :
        BaseFileComparator(descending) {
        override fun getSortKey(fileInfo: FileInfo): Long {
            return max(fileInfo.scanTime, fileInfo.syncedTime)
        }

        companion object {
            /**
             * 最終更新順 昇順
             */
            private val ASCENDING: FileInfo.LatestTimeComparator =
                LatestTimeComparator(false)

            /**
             * 最終更新順 降順
             */
            private val DESCENDING: FileInfo.LatestTimeComparator =
                LatestTimeComparator(true)

            val ascending: FileInfo.LatestTimeComparator
                get() = ASCENDING

            val descending: FileInfo.LatestTimeComparator
                get() = DESCENDING
        }
    }

    class SyncedTimeComparator private constructor(descending: Boolean) :
        BaseFileComparator(descending) {
        override fun getSortKey(fileInfo: FileInfo): Long {
            return fileInfo.syncedTime
        }

        companion object {
            /**
             * 最終同期日時順 昇順
             */
            val ascending: FileInfo.SyncedTimeComparator = SyncedTimeComparator(false)

            /**
             * 最終同期日時順 降順
             */
            val descending: FileInfo.SyncedTimeComparator = SyncedTimeComparator(true)
        }
    }

    /**
     * Subclasses give only a Long key, and this class sets the rules: folders before files, then
     * by key, then by name.
     */
    abstract class BaseFileComparator(private val descending: Boolean) :
        Comparator<FileInfo> {
        fun compareInfo(lhs: FileInfo, rhs: FileInfo): Int {
            // ルートが一番上、あとはの値で比較
            if (lhs.isRootEntry && rhs.isChild) {
                return -1
            } else if (lhs.isChild && rhs.isRootEntry) {
                return 1
            }

            // Two folder entries, or two file entries, fall through to be compared by key.
            val index1 = this.getSortKey(lhs)
            val index2 = this.getSortKey(rhs)
            // 値が同じものは名前順でソートする
            var result = if (index1 - index2 > 0) {
                1
            } else if (index1 - index2 < 0) {
                -1
            } else {
                0
            }

            if (result == 0) {
                // Ties use the ascending name order and are flipped below, so in descending order
                // equal sizes 10 and 10 put "b" before "a".
                result = NameComparator.ascending.compare(lhs, rhs)
            }

            // The flip covers only key and name results. The root-first returns above keep folders
            // on top in both directions.
            if (descending) {
                result = -result
            }
            return result
        }

        protected abstract fun getSortKey(fileInfo: FileInfo): Long

        override fun compare(x: FileInfo, y: FileInfo): Int {
            return this.compareInfo(x, y)
        }
    }
}
