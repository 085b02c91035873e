package app.drive.fragments

import app.db.AppDatabase
import app.files.FileInfo
import app.log.ExportStore
import app.network.ExportQueue
import app.network.ResponseCallback
import com.calralia.drive.net.responses.Quota
import com.calralia.drive.net.responses.Quotas
import quota.QuotaResult

/** The storage check before entries are copied: their copies must fit into the free storage quota. */
class FileCopyApi private constructor() {

    /**
     * Checks that copies of the entries [ids] (a folder with everything below it) fit into the
     * free storage the server reports; [callback] gets null when they do, else how much is
     * missing. A quota the server does not tell counts as enough.
     */
    fun checkAfterFileApiCreate(ids: IntArray, callback: (QuotaResult.Error.InsufficientQuota?) -> Unit) {
        val needed = AppDatabase.runBlocking { ids.sumOf { id -> AppDatabase.getInstance().fileInfoDao().get(id)?.let(::sizeOf) ?: 0L } }
        ExportQueue.fetchQuota(ExportStore.queue.context, ResponseCallback { response ->
            val free = (response.result as? Quotas)?.getQuota(Quota.TYPE_STORAGE)?.available() ?: Long.MAX_VALUE
            callback(if (needed > free) QuotaResult.Error.InsufficientQuota(needed - free) else null)
        })
    }

    private fun sizeOf(entry: FileInfo): Long {
        if (entry.fileName != null) {
            return entry.size
        }
        val dao = AppDatabase.getInstance().fileInfoDao()
        val folders = listOf(entry) + dao.directoriesUnder(entry.rootId, entry.directory.trimEnd('/') + "/")
        return folders.sumOf { folder -> dao.fileChildren(folder.dbId).sumOf { it.size } }
    }

    companion object {
        @JvmField
        val instance = FileCopyApi()
    }
}
