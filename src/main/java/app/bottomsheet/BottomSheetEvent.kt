/*
 * Turns a bottom-sheet menu choice into the matching file action. An event pairs a
 * BottomSheetEventState with the FileInfo it targets, and isFileBound marks which states need that
 * file. The file list uses hasMessage and showMessage to route those events into performAction.
 * performAction branches on the state and does one of three things: starts a dialog or activity
 * with the file's ids as extras, calls a helper such as FileIntents or FileExporter, or flips a
 * file flag and hands persistence to background work. For syncing files, Encrypt and Decrypt first
 * record a rename through queueCryptOperation.
 */
package app.bottomsheet

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.actions.DialogAction
import app.actions.GuardAction
import app.crypt.CryptRequest
import app.db.AppDatabase
import app.drive.fragments.FileCopyApi
import app.export.FileExporter
import app.files.FileInfo
import logging.Logger
import app.settings.AppSettings
import app.sync.SyncPlanner
import logging.Logger as ActionLogger
import app.sync2.FileIntents
import app.sync2.NameUtils
import com.calralia.drive.sync.SyncJob
import com.calralia.drive.ui.activities.CopyActivity
import com.calralia.drive.ui.activities.GalleryActivity
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.MoveActivity
import com.calralia.drive.ui.activities.dialogs.DeleteOrCancelDialogActivity
import com.calralia.drive.ui.activities.dialogs.FileActionDialogActivity
import com.calralia.drive.ui.activities.dialogs.GuardLoginDialogActivity
import com.calralia.drive.ui.activities.dialogs.InsufficientQuotaDialogActivity
import com.calralia.drive.ui.activities.dialogs.SetNameDialogActivity

data class BottomSheetEvent(
    val state: BottomSheetEventState,
    val fileInfo: FileInfo? = null
) {
    /**
     * The listed states create or paste content rather than act on one file, so they are the only
     * states for which this is false. performAction has no branch for any of them and falls into
     * its throwing else branch, so callers must check this first.
     */
    val isFileBound: Boolean
        get() = state !in listOf(
            BottomSheetEventState.Paste,
            BottomSheetEventState.AddImages,
            BottomSheetEventState.AddVideos,
            BottomSheetEventState.AddFiles,
            BottomSheetEventState.AddFolder,
            BottomSheetEventState.AddPhotoFromCamera,
            BottomSheetEventState.ScanDocument,
            BottomSheetEventState.AddNote,
        )

    /** True for an event the file list hands on to [performAction] (a file-bound one). */
    fun hasMessage(): Boolean = isFileBound

    /** Carries out this file-bound event from [view] ([performAction]). */
    fun showMessage(view: View) = performAction(view)

    /** The [state], as the file list reads it. */
    fun state(): BottomSheetEventState = state

    /**
     * Reads the Context from view and dispatches on state. Most branches dereference fileInfo with
     * !!, so a file-bound event must carry a non-null fileInfo or it throws NullPointerException.
     * Delete instead passes fileInfo?.dbId, and ChangeFavorite does nothing when fileInfo is null.
     */
    fun performAction(view: View) {
        val context: Context = view.context

        when (state) {
            BottomSheetEventState.Rename -> {
                val intent = Intent(context, SetNameDialogActivity::class.java)
                intent.putExtra(
                    "Descriptor",
                    SetNameDialogActivity.NameDescriptor(fileInfo!!)
                )
                context.startActivity(intent)
                ActionLogger.log(Unit, "start rename for $fileInfo")
            }

            BottomSheetEventState.Move -> {
                val intent = Intent(context, MoveActivity::class.java)
                // Move sends root id, file id and parent id under these three keys, and the Copy
                // branch sends the same three keys to CopyActivity.
                intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", fileInfo!!.rootId)
                intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo.dbId)
                intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", fileInfo.parentId)
                context.startActivity(intent)
                ActionLogger.log(Unit, "start move for $fileInfo")
            }

            BottomSheetEventState.Copy -> {
                // The copy screen opens only when the callback reports a null error. A non-null
                // error goes to InsufficientQuotaDialogActivity, and nothing is logged in that
                // case.
                FileCopyApi.instance.checkAfterFileApiCreate(intArrayOf(fileInfo!!.dbId)) { error ->
                    if (error == null) {
                        val intent = Intent(context, CopyActivity::class.java)
                        intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", fileInfo.rootId)
                        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo.dbId)
                        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", fileInfo.parentId)
                        context.startActivity(intent)
                        ActionLogger.log(Unit, "start copy for $fileInfo")
                    } else {
                        InsufficientQuotaDialogActivity.showDialog(context, error)
                    }
                }
            }

            BottomSheetEventState.Delete -> {
                // Deletion itself happens outside this method: the dialog activity only receives
                // the file id and DialogAction.Delete as a string in the ACTION extra.
                val intent = Intent(context, DeleteOrCancelDialogActivity::class.java)
                intent.putExtra(
                    "com.calralia.drive.intent.Extra.FILE_INFO_ID",
                    fileInfo?.dbId
                )
                intent.putExtra(
                    "com.calralia.drive.intent.Extra.ACTION",
                    DialogAction.Delete.toString()
                )
                context.startActivity(intent)
                ActionLogger.log(Unit, "start delete for $fileInfo")
            }

            BottomSheetEventState.ShareLink -> {
                // The result returned by FileIntents is handed to the logger with the message,
                // whereas branches that start an activity directly log Unit.
                val result = FileIntents.shareLink(context, fileInfo!!.dbId)
                ActionLogger.log(result, "start share link for $fileInfo")
            }

            BottomSheetEventState.ShareInvite -> {
                val result = FileIntents.shareInvite(context, fileInfo!!.dbId)
                ActionLogger.log(result, "start share invite for $fileInfo")
            }

            BottomSheetEventState.OpenWith -> {
                FileActionDialogActivity.launchForFile(
                    context, FileActionDialogActivity.FileAction.OPEN_WITH, fileInfo!!
                )
                ActionLogger.log(Unit, "start open for $fileInfo")
            }

            BottomSheetEventState.Export -> {
                // Export receives the view rather than the context, plus a one-element list, and
                // this branch writes no log line.
                FileExporter.export(
                    view,
                    listOf(fileInfo!!)
                )
            }

            BottomSheetEventState.EditBrowser -> {
                val result =
                    FileIntents.editInBrowser(context, fileInfo!!, true, EditInBrowserCallback(view))
                ActionLogger.log(result, "start edit in browser for $fileInfo")
            }

            BottomSheetEventState.Share -> {
                FileActionDialogActivity.launchForFile(
                    context, FileActionDialogActivity.FileAction.SHARE, fileInfo!!
                )
                ActionLogger.log(Unit, "start share for $fileInfo")
            }

            BottomSheetEventState.ChangeOffline -> {
                Logger.i("start change offline for $fileInfo")
                val folder = fileInfo!!
                val wasSyncing = folder.isSyncing
                val newSyncing = !wasSyncing

                // When syncing is being turned off, stopSyncing runs at once on the caller's
                // thread, before the flag itself is changed in the background job.
                if (wasSyncing) {
                    NameUtils.stopSyncing(folder)
                }

                // On Dispatchers.IO the new flag is stored, then a sync of the file's root is
                // requested, and the job always reports DONE. Example: isSyncing true gives
                // newSyncing false, so stopSyncing runs, then setSyncing(folder, false).
                com.calralia.drive.sync.SyncScheduler.launchJob(Dispatchers.IO) {
                    NameUtils.setSyncing(folder, newSyncing)
                    com.calralia.drive.sync.SyncScheduler.requestSync(folder.rootId)
                    SyncJob.Outcome.DONE
                }
            }

            BottomSheetEventState.ChangeFavorite -> {
                if (fileInfo != null) {
                    // The pinned flag is flipped on the shared FileInfo object first, so the log
                    // message and SetFavoriteAction, which persists it via AppDatabase.launch,
                    // both see the new value.
                    fileInfo!!.isPinned = !fileInfo!!.isPinned
                    if (fileInfo!!.isPinned) {
                        Logger.i("set $fileInfo to favorite ")
                    } else {
                        Logger.i("reset $fileInfo from favorite")
                    }
                    AppDatabase.launch(
                        block = SetFavoriteAction(fileInfo!!)
                    )
                }
            }

            BottomSheetEventState.Versions -> {
                val result = FileIntents.showVersions(context, fileInfo!!.dbId)
                ActionLogger.log(result, "start versions for $fileInfo")
            }

            BottomSheetEventState.ShowInFolder -> {
                // Requires the view's context to be an Activity. Inside GalleryActivity the file
                // goes back as an OK result built by MainActivity.createIntent and the gallery
                // finishes; any other activity is cast to MainActivity, which opens the file
                // details itself.
                val activity = view.context as Activity
                if (activity is GalleryActivity) {
                    activity.setResult(
                        Activity.RESULT_OK,
                        MainActivity.createIntent(fileInfo!!)
                    )
                    activity.finish()
                } else {
                    (activity as MainActivity).openFileDetails(fileInfo!!)
                }

                Logger.i("start show in folder for $fileInfo")
            }

            BottomSheetEventState.Encrypt -> {
                // The crypt request is queued before the snackbar is shown, so a syncing file
                // already has its rename recorded.
                queueCryptOperation(fileInfo!!, encrypt = true)
                SyncPlanner.showFileSnackbar(fileInfo, view);
                ActionLogger.log(Unit, "start encrypt for $fileInfo")
            }

            BottomSheetEventState.Decrypt -> {
                queueCryptOperation(fileInfo!!, encrypt = false)
                // This branch decrypts nothing itself; after recording the rename it opens the
                // guard login dialog with GuardAction.Decrypt and the file.
                GuardLoginDialogActivity.launch(context, GuardAction.Decrypt, fileInfo!!)
                ActionLogger.log(Unit, "start decrypt for $fileInfo")
            }

            else -> throw IllegalStateException("Unsupported BottomSheetEventState for file / folder action")
        }
    }

    // For offline files, stores the current and the target file name of the crypt operation.
    private fun queueCryptOperation(fileInfo: FileInfo, encrypt: Boolean) {
        // Only syncing files get a request. Encrypt appends .pgp, and decrypt drops the last four
        // characters whatever they are, for example report.txt becomes report.txt.pgp and back
        // again. fileName and parentId must be non-null, or !! throws.
        if (fileInfo.isSyncing) {
            val fileName = fileInfo.fileName!!
            val targetName =
                if (encrypt) fileName + ".pgp" else fileName.dropLast(
                    4
                )
            val operationRequest = CryptRequest(
                fileInfo.parentId!!,
                fileName,
                targetName
            )
            AppSettings.addCryptRequest(operationRequest)
        }
    }
}
