package tasks

import app.db.AppDatabase
import app.files.FileInfo
import app.network.ExportQueue
import app.sync2.FileDescriptions
import okhttp3.ResponseBody
import progress.ProgressTracker
import work.StoppableWork

/**
 * Downloads the content of [fileInfo] into its local file; each written chunk counts into its transferred bytes,
 * which are stored and announced (FileEvent Updated). Stops, and removes the partial file, once [tracker] is cancelled.
 */
class DownloadTask(private val fileInfo: FileInfo, private val tracker: ProgressTracker) : Task<FileInfo>() {

    override suspend fun run(): FileInfo {
        val body = ExportQueue.download(fileInfo.directory, fileInfo.fileName ?: "", null).ensureSuccess().result as ResponseBody
        val target = fileInfo.localFile
        try {
            body.use {
                target.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    val input = it.byteStream()
                    while (true) {
                        StoppableWork.checkStopped(tracker)
                        val n = input.read(buffer)
                        if (n == -1) break
                        out.write(buffer, 0, n)
                        done += n
                        fileInfo.transferredBytes = done
                        fileInfo.update()
                    }
                }
            }
        } catch (e: Throwable) {
            FileDescriptions.delete(target)
            fileInfo.transferredBytes = 0
            AppDatabase.getInstance().fileInfoDao().update(fileInfo)
            throw e
        }
        return fileInfo
    }
}
