package concurrency

import app.db.AppDatabase
import app.files.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Runs [block] on the IO dispatcher and waits for its result: for the short database reads a
 * dialog needs before it can decide what to show.
 */
fun <T> blockingCall(block: suspend FileCalls.() -> T): T = runBlocking(Dispatchers.IO) { FileCalls.block() }

/** The database calls a [blockingCall] block makes. */
object FileCalls {

    /** The file entry with the database id [id], null when there is none. */
    fun loadFileInfoById(id: Int): FileInfo? = AppDatabase.getInstance().fileInfoDao().get(id)

    /** Stores [fileInfo] as it was opened (its transfer state set by FileInfo.updateTransferred). */
    fun markOpened(fileInfo: FileInfo) {
        AppDatabase.getInstance().fileInfoDao().update(fileInfo)
    }
}
