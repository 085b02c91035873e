package com.calralia.drive.ui.activities.dialogs

import androidx.annotation.StringRes
import app.bottomsheet.FileEvent
import app.db.AppDatabase
import app.db.FileDao
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.sync2.EventBus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import state.ResultState

/** [MaterialAlertDialogBuilder.setTitle] of a string resource. */
fun MaterialAlertDialogBuilder.setTitleRes(@StringRes title: Int): MaterialAlertDialogBuilder = setTitle(title)

/** Runs [onClose] when the dialog is cancelled (Back, or a tap outside it). */
fun MaterialAlertDialogBuilder.setOnCloseListener(onClose: () -> Unit): MaterialAlertDialogBuilder =
    setOnCancelListener { onClose() }

/** The entries of the dialog's loaded list [files] (file entries), as the database holds them now. */
fun FileDao.loadFileInfos(files: Any?): List<FileInfo> = getByIds((files as List<*>).map { (it as FileInfo).dbId })

/** Loads the entries [ids] for the dialog: its result state becomes their list. */
fun DeleteOrCancelDialogActivity.DeleteOrCancelViewModel.loadFileInfos(ids: List<Int>) {
    resultState.postValue(ResultState.Success(AppDatabase.execute { getByIds(ids) }))
}

/**
 * Tells of the local change of this entry: a dirty entry that is gone from the database was deleted here, and the
 * server deletes it too; the screens hear of it (FileEvent Updated, or Deleted). Runs off the main thread.
 */
fun FileInfo.notifyUpdated() {
    val deleted = dirty && AppDatabase.execute { get(dbId) } == null
    if (deleted) {
        val module = if (isRootEntry) ApiPaths.MODULE_FOLDERS else ApiPaths.MODULE_FILES
        val reply = AppDatabase.runBlocking { ExportQueue.change(module, ApiPaths.ACTION_DELETE, path, emptyMap()) }
        reply.error?.let { Logger.i("server kept $this: ${it.message ?: it.code}") }
    }
    EventBus.post(FileEvent(if (deleted) FileEvent.EventType.Deleted else FileEvent.EventType.Updated, this))
}
