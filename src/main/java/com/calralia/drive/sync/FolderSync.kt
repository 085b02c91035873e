package com.calralia.drive.sync

/** Whether the files of a folder are being synced: one sync covers every root ([SyncManager]). */
object FolderSync {
    @JvmStatic
    fun isSyncing(@Suppress("UNUSED_PARAMETER") folderId: String): Boolean = SyncManager.isRunning()
}
