package util

import app.files.FileInfo
import com.calralia.drive.sync.SyncManager
import kotlinx.coroutines.Dispatchers

/** Posts [event] on the app's EventBus. */
fun postEvent(event: Any) = app.sync2.EventBus.post(event)

/** Asks for a sync of these entries; the ones that take part in it (files, not folders) are returned. */
suspend fun List<FileInfo>.requestParts(): List<FileInfo> {
    SyncManager.launchSync(Dispatchers.IO) { }.join()
    return filter { it.isChild }
}
