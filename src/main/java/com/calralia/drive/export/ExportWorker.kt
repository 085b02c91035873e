/*
 * Exports selected drive items into a user-chosen document as a background WorkManager job. doWork
 * holds a partial wake lock, reads the target URI from the input data and runs runExport, whose
 * result stream is copied into that URI. A single child file is copied from its local file or
 * downloaded. Anything else becomes ZipParts: one folder zip per directory, plus one combined zip
 * for all other files. Several parts are downloaded concurrently into temporary files, and the
 * folder zips are merged into one archive under their folder names. onStopped sets a flag and
 * cancels the export's network calls, so the export then fails without a failure notification.
 */
package com.calralia.drive.export

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.documentfile.provider.DocumentFile
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import database.withDatabase
import errors.ErrorMessageFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import logging.Logger2
import mapping.FileMapping
import metadata.ItemMetadata
import app.files.FileInfo
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import app.network.ApiResponse
import app.network.ExportType
import app.network.NetworkClient
import network.cancelCalls
import network.requestDownload
import network.requestFilesZip
import network.requestFolderZip
import okhttp3.ResponseBody
import app.log.ExportStore
import app.sync2.StorageLocation
import com.calralia.drive.ui.activities.dialogs.isDirectory
import com.calralia.drive.ui.activities.dialogs.name
import util.createNotificationBuilder
import util.getNotificationManager
import util.listFolder
import util.newTempFile
import util.resolveRemoteId
import util.showNotification
import work.StoppableWork
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Random
import kotlin.time.TimeSource

class ExportWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), StoppableWork {
   /**
    * Held only while doWork runs and released in its finally block; null until acquireWakeLock
    * succeeds.
    */
   private var wakeLock: PowerManager.WakeLock? = null
   private lateinit var rootId: String
   private lateinit var inputUri: Uri
   /**
    * The destination document; showFailure deletes it, so a failed export leaves no partial output
    * behind.
    */
   private lateinit var documentFile: DocumentFile
   private val random = Random()
   /**
    * Set only by onStopped and read through wasStopped, which StoppableWork.throwIfStopped and
    * doWork's failure path consult.
    */
   private var stopped: Boolean = false

   /**
    * A partial wake lock keeps the CPU running while the screen is off, so a long download is not
    * suspended.
    */
   private fun acquireWakeLock() {
      val powerManager = this.context.getSystemService("power") as PowerManager
      val wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "drive:sync_wakelock")
      wl.acquire()
      this.wakeLock = wl
   }

   override fun wasStopped(): Boolean {
      return this.stopped
   }

   /**
    * Cancels the EXPORT-tagged calls on both the regular and the download/upload client, so a
    * blocked read fails instead of running to completion.
    */
   override fun onStopped() {
      this.stopped = true
      cancelCalls(ExportType.EXPORT, NetworkClient.client)
      cancelCalls(ExportType.EXPORT, NetworkClient.downloadUploadClient)
   }

   /**
    * Any Throwable, including one caused by cancellation, becomes Result.failure(); the wake lock
    * is released on both paths.
    */
   override fun doWork(): Result {
      return try {
         this.acquireWakeLock()
         this.loadInput()
         val mark = TimeSource.Monotonic.markNow()
         runBlocking {
            this@ExportWorker.runExport { stream -> copyStreamToUri(stream, inputUri) }
         }
         val elapsed = mark.elapsedNow()
         Logger2.debug("export took $elapsed")
         this.showSuccess()
         Result.success()
      } catch (e: Throwable) {
         // A user-requested stop still logs the fault and deletes the document, but posts no
         // notification.
         this.showFailure(e, !this.wasStopped())
         Result.failure()
      } finally {
         this.releaseWakeLock()
      }
   }

   /**
    * Every stream handed to consumer is fully read and closed inside the consumer before the
    * temporary part files are deleted in the finally block.
    */
   private suspend fun runExport(consumer: (InputStream) -> Unit) {
      var parts: List<ZipPart>? = null

      try {
         // The ids are database keys of FileInfo rows; getByIds loads them all in one query.
         val ids = this.inputData.getIntArray("IDS")!!
         val idList = ids.toList()
         val items = withDatabase { database -> database.fileInfoDao().getByIds(idList) }
         this.setForegroundAsync(this.createNotification())
         // a single file is exported as it is, anything else is zipped
         val singleFile = items.singleOrNull()?.takeIf { it.isChild }
         // A local copy is preferred so that an already synced file is not downloaded again.
         if (singleFile != null) {
            val localStream = this.openLocalFile(singleFile)
            if (localStream != null) {
               consumer(localStream)
            } else {
               consumer(this.downloadItem(singleFile))
            }
         } else {
            // Reached for several items or for one item that is not a child, such as a single
            // folder.
            parts = this.buildZipParts(items)
            val singlePart = parts.singleOrNull()
            // With one part its response is streamed straight to the consumer, with no temporary
            // file and no re-zipping. For example, exporting one folder yields just its folder zip
            // as the server returned it.
            if (singlePart == null) {
               this.launchPartProcessing(parts)
               this.zipParts(parts, consumer)
            } else {
               consumer(this.readPartStream(singlePart))
            }
         }

         // Throws if onStopped ran during the export, so a cancelled run is not reported as a
         // success even if the consumer finished.
         StoppableWork.throwIfStopped(this)
      } finally {
         // Covers failures as well: any temporary file written by launchPartProcessing is removed.
         if (parts != null) {
            for (part in parts) {
               part.file.delete()
            }
         }
      }
   }

   /**
    * The error text comes from ErrorMessageFormatter; each notification gets a random id.
    */
   private fun showFailure(fault: Throwable, notify: Boolean) {
      Logger2.error(fault, "export of " + this.documentFile.name + " failed")
      if (notify && getNotificationManager().areNotificationsEnabled()) {
         val title = this.context.getString(2131952276, this.documentFile.name)
         val text = ErrorMessageFormatter(fault).getMessage(this.context)
         val builder = createNotificationBuilder(smallIcon = 2131231178)
         builder.setContentTitle(title)
         builder.setContentText(text)
         showNotification(builder, this.nextNotificationId())
      }

      // Runs whether or not a notification was shown.
      this.documentFile.delete()
   }

   private fun showSuccess() {
      Logger2.info("export of " + this.documentFile.name + " succeeded")
      if (getNotificationManager().areNotificationsEnabled()) {
         val title = this.context.getString(2131952279)
         val name = this.documentFile.name
         val builder = createNotificationBuilder(smallIcon = 2131231179)
         builder.setContentTitle(title)
         builder.setContentText(name)
         showNotification(builder, this.nextNotificationId())
      }
   }

   /**
    * Builds the ongoing progress notification shown while the worker runs in the foreground. Its
    * action cancels this work through WorkManager, which in turn triggers onStopped.
    */
   private fun createNotification(): ForegroundInfo {
      val title = this.context.getString(2131952278)
      val name = this.documentFile.name
      val builder = createNotificationBuilder(smallIcon = 2131231177)
      builder.setOngoing(true)
      builder.setContentTitle(title)
      builder.setContentText(name)
      builder.addAction(
         2131231072,
         this.context.getString(2131952277),
         WorkManager.getInstance(this.context).createCancelPendingIntent(this.id)
      )
      val notification = builder.build()
      // From API 29 the foreground info carries an explicit foreground service type argument.
      return if (Build.VERSION.SDK_INT >= 29)
         ForegroundInfo(this.nextNotificationId(), notification, 1)
      else
         ForegroundInfo(this.nextNotificationId(), notification)
   }

   /**
    * A random id per notification, so a later notification is unlikely to replace an earlier one.
    */
   private fun nextNotificationId(): Int {
      return this.random.nextInt()
   }

   // downloads all parts into their temporary files
   private fun launchPartProcessing(parts: List<ZipPart>) {
      // Blocks the calling coroutine until every part has been downloaded or has failed.
      runBlocking(Dispatchers.IO) {
         processPartsConcurrently(this, parts.map { part ->
            suspend {
               // Failures are caught per part and returned as values, so one failing download does
               // not cancel the others.
               runCatching {
                  readPartStream(part).use { input ->
                     FileOutputStream(part.file).use { output -> input.copyTo(output) }
                  }
               }.exceptionOrNull()
            }
         })
      }
   }

   /**
    * Starts all requests at once in the given scope, waits for every result, then rethrows the
    * first failure in list order.
    */
   private suspend fun processPartsConcurrently(scope: CoroutineScope, requests: List<suspend () -> Throwable?>) {
      val results = requests.map { request -> scope.async { request() } }.awaitAll()
      this.rethrowFirstFailure(results)
   }

   /**
    * Only ever returns null or throws; for results [null, e1, e2] it throws e1.
    */
   private fun rethrowFirstFailure(results: List<Throwable?>): Nothing? {
      return results.filterNotNull().firstOrNull()?.let { throw it }
   }

   /**
    * Returns null when the item has no local copy, so the caller falls back to downloading it.
    */
   private fun openLocalFile(item: FileInfo): InputStream? {
      val file = item.localFile
      return if (file.exists()) FileInputStream(file) else null
   }

   /**
    * Runs the part's deferred request now; the caller must close the returned stream.
    */
   private suspend fun readPartStream(part: ZipPart): InputStream {
      val response = part.request()
      return (response.httpResponse.body() as ResponseBody).byteStream()
   }

   /**
    * Each directory gets its own part with a fresh temp file. All non-directory items share one
    * part, so at most one plain ZipPart exists.
    */
   private suspend fun buildZipParts(items: List<FileInfo>): List<ZipPart> {
      val zipParts = ArrayList<ZipPart>()
      val indexedItems = this.fetchIndexedItems(items)
      val byType = items.groupBy { it.isDirectory }
      val dirs = byType[true]
      if (dirs != null) {
         zipParts.addAll(dirs.map { dir ->
            val file = newTempFile(StorageLocation.ZIP)
            // indexedItems maps local ids to remote ids resolved in fetchIndexedItems.
            val folderId = indexedItems[dir.dbId]!!
            val name = dir.name
            DirectoryZipPart(name, file) { requestFolderZip(folderId) }
         })
      }

      // With no plain files, only the directory parts are returned.
      val files = byType[false] ?: return zipParts
      val target = newTempFile(StorageLocation.ZIP)
      val mappings = this.fetchGroupedRequests(files, indexedItems)
      // The request is only a lambda here; nothing is downloaded until the part is processed.
      zipParts.add(ZipPart(target) { requestFilesZip(mappings) })
      return zipParts
   }

   // merges the directory parts into the file part's zip, or into a new one
   private fun zipParts(parts: List<ZipPart>, consumer: (InputStream) -> Unit) {
      // The plain files' zip, if present, becomes the target, so folder entries are appended to it
      // rather than to a new archive.
      val grouped = parts.groupBy { it is DirectoryZipPart }
      val dirs = grouped[true]!!.map { it as DirectoryZipPart }
      val targetZip = grouped[false]?.lastOrNull()
      val target = targetZip?.file ?: newTempFile(StorageLocation.ZIP)

      try {
         val zip = ZipFile(target)
         for (part in dirs) {
            val partZip = ZipFile(part.file)
            val dirName = part.name + "/"
            val headers = partZip.fileHeaders
            // An empty folder zip still produces an entry named after the folder, so the folder
            // appears in the export.
            if (headers.isEmpty()) {
               zip.addStream(EmptyInputStream, ZipParameters().apply { fileNameInZip = dirName })
            } else {
               // Each entry is copied under the folder prefix, for example entry "a.jpg" of folder
               // "Photos" becomes "Photos/a.jpg".
               for (header in headers) {
                  val entryName = header.fileName
                  partZip.getInputStream(header).use { input ->
                     zip.addStream(input, ZipParameters().apply { fileNameInZip = dirName + entryName })
                  }
               }
            }

            // Deleted as soon as it is merged, to limit temporary storage while later parts are
            // copied.
            part.file.delete()
         }

         // The consumer must finish reading before the finally block deletes the target.
         consumer(FileInputStream(target))
      } finally {
         // Also deletes the plain files' temp zip when it served as the target.
         target.delete()
      }
   }

   private suspend fun downloadItem(item: FileInfo): InputStream {
      // Downloads the file's content from offset zero and tracks the call in ExportStore under the
      // EXPORT type, so onStopped can cancel it.
      val response = requestDownload(
         ExportStore.getInstance(),
         ExportType.EXPORT,
         item.rootId,
         item,
         ItemMetadata.from(item),
         0L
      )
      return (response.httpResponse.body() as ResponseBody).byteStream()
   }

   private fun releaseWakeLock() {
      val lock = this.wakeLock
      if (lock != null && lock.isHeld) {
         lock.release()
      }
   }

   /**
    * Must run before any notification is built, because the notifications read documentFile's
    * name.
    */
   private fun loadInput() {
      rootId = readRootId(this.inputData)
      inputUri = readInputUri(this.inputData)
      documentFile = DocumentFile.fromSingleUri(this.context, inputUri)!!
   }

   /**
    * A child file is identified by its parent folder, whose remote id is needed to list it; other
    * items use their own id.
    */
   private fun getItemId(fileInfo: FileInfo): Int {
      return if (fileInfo.isChild) {
         fileInfo.parentId!!
      } else {
         fileInfo.dbId
      }
   }

   /**
    * distinct() avoids resolving the same folder twice when several files share a parent.
    */
   private suspend fun fetchIndexedItems(items: List<FileInfo>): Map<Int, String> {
      val ids = items.map { getItemId(it) }.distinct()
      return ids.map { id -> id to resolveRemoteId(id) }.toMap()
   }

   /**
    * Lists each parent folder once and turns every child's file name into a folderId/fileId pair
    * for the combined files zip request.
    */
   private suspend fun fetchGroupedRequests(
      items: List<FileInfo>,
      docIds: Map<Int, String>
   ): List<FileMapping> {
      return items.groupBy { it.parentId!! }.map { (parentId, children) ->
         val folderId = docIds[parentId]!!
         val ids = listFolder(ExportType.EXPORT, folderId).idsByName
         children.map { child ->
            val fileId = ids[child.fileName]!!
            FileMapping(folderId, fileId)
         }
      }.flatten()
   }

   private fun readInputUri(input: Data): Uri {
      return Uri.parse(input.getString("INPUT_URI")!!)
   }

   private fun readRootId(input: Data): String {
      return input.getString("ROOT_ID")!!
   }

   /**
    * Opens the target in write mode and closes both streams after copying.
    */
   private fun copyStreamToUri(input: InputStream, target: Uri) {
      val pfd = this.context.contentResolver.openFileDescriptor(target, "w")!!
      input.use {
         FileOutputStream(pfd.fileDescriptor).use { output -> input.copyTo(output) }
      }
   }

   companion object

   /**
    * name becomes the folder prefix of every entry merged from this part's zip.
    */
   private class DirectoryZipPart(val name: String, file: File, request: suspend () -> ApiResponse) :
            ZipPart(file, request)

   // used to add an empty directory entry to the zip
   private object EmptyInputStream : InputStream() {
      /**
       * Always reports end of stream, so the added entry has zero bytes.
       */
      override fun read(): Int {
         return -1
      }
   }

   /**
    * file is where the part's response is stored; request performs the download lazily when the
    * part is processed.
    */
   open class ZipPart(val file: File, val request: suspend () -> ApiResponse)

}
