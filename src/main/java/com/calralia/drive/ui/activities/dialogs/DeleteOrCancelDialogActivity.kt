/*
 * Confirms, then carries out, one of three actions on files: deleting them, cancelling their
 * upload or cancelling their offline sync, chosen by an action name in the launching intent.
 * onCreate builds an alert dialog whose title and button labels follow the action, then asks the
 * view model to load setup for the intent's file ids. The dialog is shown, with its message, only
 * once resultState becomes Success. Confirming runs runAction, which needs that Success value,
 * updates the database in a background sync job and finishes the activity from the main thread.
 */
package com.calralia.drive.ui.activities.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.calralia.drive.R
import com.calralia.drive.sync.SyncEvents
import com.calralia.drive.sync.SyncManager
import com.calralia.drive.sync.SyncTask
import app.db.AppDatabase
import app.files.FileInfo
import items.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import model.ActionType
import state.ResultState
import app.sync2.ColorUtils
import app.sync2.NameUtils

class DeleteOrCancelDialogActivity : BaseDialogActivity() {
    private val viewModel by viewModels<DeleteOrCancelViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = readAction()
        val dialog = buildDialog {
            setTitleRes(buildTitleRes(action))
                    .setPositiveButton(positiveLabelResId(action)) { _, _ -> runAction(action) }
                    .setNegativeButton(negativeLabelResId(action)) { _, _ -> finish() }
                    .setOnCloseListener { finish() }
                    .create()
        }
        // The positive button exists only after the dialog is shown, so the accent tint is applied
        // from the show listener.
        dialog.setOnShowListener { di -> tintPositiveButton(dialog, this, di) }

        val viewModel = this.viewModel
        // Idle triggers the setup load, and loadSetup moves the state to Loading at once, so the
        // load is requested one time per view model. Because the view model outlives a recreated
        // activity, a Success already held reaches the new observer and shows the dialog again.
        viewModel.resultState.observe(this) {
            if (it is ResultState.Idle) {
                viewModel.loadSetup(readFileInfoIds().toList())
            } else if (it is ResultState.Success) {
                val files = it.value as List<FileInfo>
                val message = buildConfirmMessage(action, files)
                dialog.setMessage(message)

                dialog.show()
            }

        }
        // Any value posted here dismisses the dialog, including the Loading posted when the action
        // starts.
        viewModel.progressState.observe(this) { dialog.dismiss() }
    }

    private fun readFileInfoIds(): IntArray {
        val extras = intent.extras ?: throw IllegalArgumentException("unable to retrieve extras")

        // -1 marks the single id as absent. A present single id wins over the array: FILE_INFO_ID
        // 7 gives [7] whatever FILE_INFO_IDS holds. With neither extra, the call throws.
        val singleId = extras.getInt("com.calralia.drive.intent.Extra.FILE_INFO_ID", -1)
        return if (singleId != -1) {
            intArrayOf(singleId)
        } else extras.getIntArray("com.calralia.drive.intent.Extra.FILE_INFO_IDS")
                ?: throw IllegalArgumentException("unable to retrieve file info ids from extras")

    }

    private fun tintPositiveButton(dialog: androidx.appcompat.app.AlertDialog, activity: DeleteOrCancelDialogActivity, di: DialogInterface) {
        val textColor = ColorUtils.resolveColor(activity, R.attr.colorAccent)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor)
    }

    private fun readAction(): ActionType {
        val extras = intent.extras ?: throw IllegalArgumentException("unable to retrieve extras")

        val extra = extras.getString("com.calralia.drive.intent.Extra.ACTION") ?: throw IllegalStateException("unable to retrieve type")
        // valueOf throws IllegalArgumentException when the string is not exactly the name of an
        // ActionType constant.
        return ActionType.valueOf(extra)
    }

    private fun negativeLabelResId(action: ActionType): Int {
        return when (action) {
            ActionType.CancelUpload -> R.string.cancel_upload
            ActionType.CancelOffline -> R.string.cancel_download
            ActionType.Delete -> android.R.string.cancel
        }
    }

    private fun buildConfirmMessage(action: ActionType, fileInfos: List<FileInfo>): String {
        return when (action) {
            ActionType.CancelUpload -> getString(R.string.dialog_hint_cancel_upload)
            ActionType.CancelOffline -> getString(R.string.dialog_hint_cancel_download)
            // The file count picks the plural form and is also the second format argument, after
            // the first file's path; first() throws if the list is empty.
            ActionType.Delete -> resources.getQuantityString(R.plurals.dialog_hint_delete_file, fileInfos.size, fileInfos.first().fullPath, fileInfos.size)
        }
    }

    @StringRes
    private fun buildTitleRes(action: ActionType): Int {
        return when (action) {
            ActionType.Delete -> R.string.dialog_title_delete
            ActionType.CancelUpload -> R.string.dialog_title_cancel_upload
            ActionType.CancelOffline -> R.string.dialog_title_cancel_download
        }
    }

    private fun runAction(action: ActionType) {
        // Posting here dismisses the dialog through the progressState observer before any work
        // starts.
        viewModel.progressState.postValue(ResultState.Loading())

        val viewModel = viewModel
        val value = viewModel.resultState.value
        // The confirm button can only be reached after Success has shown the dialog, and its value
        // is the input to loadFileInfos.
        if (value !is ResultState.Success) throw IllegalArgumentException("setup is not in success state")
        val fileInfos = AppDatabase.execute {
            loadFileInfos(value.value)
        }

        // Each file's offline cancellation runs on the calling thread, before the background job
        // is queued.
        if (action == ActionType.CancelOffline) {
            for (fileInfo in fileInfos) {
                NameUtils.cancelOffline(fileInfo)
            }
        }

        SyncManager.runJob(Dispatchers.IO) {
            // Delete and CancelUpload both remove the database rows, mark each file dirty, notify
            // it and post a FileDeleted event; CancelOffline only clears the unused flag.
            if (action != ActionType.CancelOffline) {
                removeFileInfos(fileInfos)
                fileInfos.forEach {
                    it.dirty = true
                    it.notifyUpdated()
                    SyncEvents.post(SyncEvents.FileDeleted(it))
                    Logger.info("deleted $it")
                }
            } else {
                fileInfos.forEach {
                    NameUtils.setUnused(it, false)
                }
            }

            // The remaining work touches the UI, so it runs on the main thread
            lifecycleScope.launch(Dispatchers.Main) {
                if (action == ActionType.CancelOffline) {
                    // Only the first file's root id is used to cancel offline sync.
                    SyncManager.cancelOfflineSync(fileInfos.first().rootId)
                } else {
                    SyncManager.removeItems(buildFileItems(fileInfos))
                }

                finish()

                // Posted after finish, this value also reaches the dismiss observer.
                viewModel.progressState.postValue(ResultState.Success(fileInfos))
            }
            // The job returns DONE for every action, since the main-thread work is launched rather
            // than awaited.
            SyncTask.Result.DONE
        }
    }

    // If any entry is a root entry, items are built from the root id alone
    private fun buildFileItems(fileInfos: List<FileInfo>): List<FileItem> {
        // Example: a root entry with root id r plus a file in directory d of r gives two items,
        // both built from r alone, so d is dropped.
        return if (fileInfos.any { it.isRootEntry }) {
            fileInfos.map { FileItem.create(it.rootId) }.toMutableList()
        } else fileInfos.map { FileItem.create(it.rootId, it.directory) }.toMutableList()
    }

    private fun removeFileInfos(fileInfos: List<FileInfo>) {
        // Each id is deleted in its own AppDatabase.execute call, in list order.
        val ids = fileInfos.map { it.dbId }.toMutableList()
        ids.forEach {
            AppDatabase.execute {
                deleteById(it)
            }
        }
    }

    private fun positiveLabelResId(action: ActionType): Int {
        return when (action) {
            ActionType.CancelUpload -> R.string.dialog_action_cancel_upload
            ActionType.CancelOffline -> R.string.dialog_action_cancel_offline
            ActionType.Delete -> R.string.dialog_action_delete
        }
    }

    class DeleteOrCancelViewModel : ViewModel() {
        /**
         * Both states start Idle. resultState carries the setup value; progressState signals that
         * the action has begun or ended.
         */
        val resultState = MutableLiveData<ResultState<*>>(ResultState.Idle())
        val progressState = MutableLiveData<ResultState<*>>(ResultState.Idle())

        fun loadSetup(ids: List<Int>) {
            resultState.postValue(ResultState.Loading())
            viewModelScope.launch(Dispatchers.IO) {
                loadFileInfos(ids)
            }
        }
    }
}
