package com.calralia.drive.ui.activities.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calralia.drive.R
import com.calralia.drive.ui.activities.TextEditorActivity
import concurrency.blockingCall
import content.supports
import app.files.FileInfo
import network.NetworkState
import app.settings.AppSettings
import app.sync2.AnimationUtils
import app.sync2.FileIntentType
import app.sync2.FileIntents
import app.sync2.StringFormats
import kotlinx.coroutines.runBlocking

/**
 * A short-lived dialog activity: it decides how to handle one file, starts the next step and then
 * always finishes, except when an error dialog stays open.
 */
class FileActionDialogActivity : BaseDialogActivity() {

    /**
     * Provides quick access to the range of available file actions supported by this class.
     */
    enum class FileAction {

        SHARE,
        OPEN,
        OPEN_WITH,
        OPEN_VERSION,
        OPEN_ENCRYPTED;

        /**
         * Every action except SHARE counts as viewing, which picks the OPEN intent type and the
         * view label.
         */
        fun isViewable() = this != SHARE

        /**
         * Openable actions load a FileInfo by id; the rest, OPEN_VERSION and OPEN_ENCRYPTED, read
         * an InfostoreDownload from the intent instead.
         */
        fun isOpenable() = setOf(SHARE, OPEN, OPEN_WITH).contains(this)

    }

    companion object {

        /** The companion, as Java callers reach it. */
        @JvmField
        val launcher: Companion = this

        /**
         * Starts this activity for the given file info, for callers outside a [Context].
         */
        @JvmName("launchForFileFrom")
        fun launchForFile(context: Context, action: FileAction, fileInfo: FileInfo) =
            context.launchForFile(action, fileInfo)

        /**
         * Starts this activity for the given infostore download, for callers outside a [Context].
         */
        fun launch(context: Context, action: FileAction, infoStoreDownload: InfostoreDownload) =
            context.launchForInfostore(action, infoStoreDownload)

        /**
         * Starts this activity for the given file info.
         */
        fun Context.launchForFile(action: FileAction, fileInfo: FileInfo) {
            // An opened file heads the recently opened list.
            if (action.isViewable()) app.settings.AppSettings.addToHistory(fileInfo.dbId)
            val intent = Intent(this, FileActionDialogActivity::class.java).apply {
                putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo.dbId)
                putExtra("com.calralia.drive.intent.Extra.ACTION", action.toString())
            }
            startActivity(intent)
        }

        /**
         * Starts this activity for the given infostore download.
         */
        fun Context.launchForInfostore(action: FileAction, infoStoreDownload: InfostoreDownload) {
            val intent = Intent(this, FileActionDialogActivity::class.java).apply {
                // This extra key differs from the other keys' prefix; sender and receiver must
                // keep it identical, as they do here.
                putExtra("om.openexchange.drive.intent.EXTRA_INFOSTORE_DOWNLOAD", infoStoreDownload)
                putExtra("com.calralia.drive.intent.Extra.ACTION", action.toString())
            }
            startActivity(intent)
        }

    }

    /**
     * Shows an error dialog with the given message.
     */
    private fun showError(message: String) {
        createDialog { builder ->
            builder.setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .create()
        }.show()
    }

    /**
     * Parses the extra parameters, received through the incoming intent, and tries to extract
     * the file action.
     */
    private fun parseAction(): FileAction = FileAction.valueOf(intent?.extras
        ?.getString("com.calralia.drive.intent.Extra.ACTION")
        ?: throw IllegalStateException("unable to retrieve action"))

    /**
     * Creates the action which opens or shares the file, either within the integrated text
     * editor or within another application. Returns null if there is no such action.
     */
    private fun createOpenAction(action: FileAction, fileInfo:FileInfo?, infoStoreDownload:InfostoreDownload?): (() -> Unit)? {
        // With neither source nothing can be opened, and the caller treats null as having no
        // supporting app.
        if (fileInfo == null && infoStoreDownload == null) {
            return null
        }

        // labelRes and R.string.device_file are resource ids; the infostore id is used the same
        // way because getString is called on it later.
        val fileLabel = fileInfo?.labelRes ?: infoStoreDownload?.id ?: R.string.device_file
        val file = fileInfo?.localFile ?: infoStoreDownload?.file
        val intent = if (shouldOpenInEditor(action, infoStoreDownload, fileInfo)) {
            Intent(this, TextEditorActivity::class.java).apply {
                // The editor branch is only taken when fileInfo is non-null, because
                // shouldOpenInEditor requires fileInfo.isTextFile() to be true.
                putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo!!.dbId)
            }
        }
        else {
            val fileName = getString(fileLabel)

            FileIntents.create(
                this@FileActionDialogActivity,
                getActionLabel(fileName, action),
                if (action.isViewable()) FileIntentType.OPEN else FileIntentType.SHARE,
                file,
                fileInfo,
                infoStoreDownload
            )
        }
        // FileIntents.create may return null when no app can handle the file, which leads to the
        // preview or error branch.
        if (intent == null) {
            return null
        }
        return {
            startActivity(intent)
        }
    }

    /**
     * Retrieves the associated file info id from the incoming intent. If there's no such an id, an
     * exception gets thrown.
     */
    private fun getFileInfoId(): Int =
        intent?.extras?.let {
            FileIntents.getIntegerOrNull(it, "com.calralia.drive.intent.Extra.FILE_INFO_ID")
        }
            ?: throw IllegalArgumentException("unable to retrieve id")

    /**
     * Builds a label for the detected file action. This string has to be
     * displayed later on within the action bar.
     */
    private fun getActionLabel(appName: String, action: FileAction): String = getString(
        if (action.isViewable()) R.string.view_or_download_hint else R.string.share_without_preview_hint,
        appName
    )

    /**
     * Figures out whether the file supports a preview or not.
     */
    private fun isPreviewSupported(fileInfo: FileInfo?): Boolean {
        if (fileInfo == null) {
            return false
        }
        // Blocks the main thread until the preview item has loaded; this is only reached when no
        // open action exists.
        return runBlocking {
            loadPreviewItem(fileInfo)
        }.supports("preview")
    }

    /**
     * Loads the information about the file which has to be displayed later on.
     */
    private fun loadFileInfo(action: FileAction): FileInfo? = if (action.isOpenable()) {
        // Openable actions require a stored file; an unknown id throws instead of returning null.
        val id = getFileInfoId()

        blockingCall {
            loadFileInfoById(id)
        } ?: throw IllegalArgumentException("unable to find file info for id $id")
    } else {
        null
    }

    /**
     * Tries to figure out the infostore download object for the corresponding Extra.
     */
    private fun loadInfostoreDownload(action: FileAction): InfostoreDownload? =
        if (!action.isOpenable()) {
            InfostoreDownload.Factory.create(this)
        } else null

    /**
     * Tests whether the local file no longer exists on the file system or not.
     * In case it no longer exists, this will most likely be done through an
     * additional download initiated by a [DownloadDialogActivity].
     */
    private fun isMissingLocalFile(fileInfo: FileInfo?): Boolean =
        fileInfo != null && !fileInfo.localFile.exists()

    /**
     * Tests whether the local file no longer exists on the file system or not.
     */
    private fun isMissingInfostoreFile(download: InfostoreDownload?): Boolean =
        download != null && !download.file.exists()

    /**
     * Tests whether the file can be opened in the integrated text editor or not. This requires:
     *
     * - the open action without an infostore download,
     * - the battery saver to be off,
     * - a text file smaller than 150KB.
     */
    private fun shouldOpenInEditor(action: FileAction, infoStoreDownload: InfostoreDownload?,
                                   fileInfo: FileInfo?) =
        action == FileAction.OPEN &&
                infoStoreDownload == null &&
                !AnimationUtils.isBatterySaver(this) &&
                fileInfo?.isTextFile == true &&
                fileInfo.size < 153600L

    /**
     * Starts the given intent, unless there is no network connection or the Wi-Fi only
     * setting prevents it. In that case, an error is shown instead.
     */
    private fun startIfAllowed(intent: Intent) {
        // Checked in order: no connection first, then the Wi-Fi-only setting; codes 108 and 109
        // tell the two errors apart.
        if (!NetworkState.isConnected()) {
            ErrorDialogActivity.show(this, R.string.no_network_connection, 108)
        } else if (AppSettings.getBoolean("com.calralia.drive.model.Settings.mSyncOnlyInWifi") && !NetworkState.isWifi()) {
            ErrorDialogActivity.show(this, R.string.no_wifi_connection, 109)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Attempts to interpret the incoming intent in order to figure out if
     * an editor or another application has to be opened. If files are not
     * available locally, those files must be downloaded in a separate
     * transaction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = parseAction()

        val fileInfo = loadFileInfo(action)
        val infoStoreDownload = loadInfostoreDownload(action)
        val openAction = createOpenAction(action, fileInfo, infoStoreDownload)

        // Preview means that no app is available to open the given file, but the file
        // supports a preview.
        val isPreview = openAction == null && isPreviewSupported(fileInfo)

        // Only viewable actions with a resolved app mark the file as opened; sharing never does.
        if (fileInfo != null && openAction != null && action.isViewable()) {
            // Update the file and mark it as opened
            fileInfo.updateTransferred()

            blockingCall {
                markOpened(fileInfo)
            }
        }

        when {
            /*
             * In case of a file supporting a preview (instead of some supported 3rd party app on the device),
             * make sure the file is available locally.
             */
            isPreview && !NetworkState.isConnected() ->
                ErrorDialogActivity.show(this, R.string.no_network_connection, 108)
            // This mirrors startIfAllowed, because the preview path downloads through
            // ensureAvailable and not through an intent.
            isPreview && AppSettings.getBoolean("com.calralia.drive.model.Settings.mSyncOnlyInWifi") && !NetworkState.isWifi() ->
                ErrorDialogActivity.show(this, R.string.no_wifi_connection, 109)
            isPreview -> {
                // When ensureAvailable reports false, return skips finish() so the activity can
                // show the download error dialog.
                if (!FileIntents.ensureAvailable(
                        this,
                        fileInfo!!,
                        autorelease = false,
                        { downloadError ->
                            showError(StringFormats.format(getString(R.string.ex_unable_to_retrieve), downloadError.reason))
                        }
                    )
                ) {
                    // Without this return, finish() would close the activity before the error
                    // dialog could show.
                    return
                }
            }
            /*
             * Show an error because it was not possible to localize a proper activity for
             * opening the requested file.
             */
            openAction == null -> {
                // Returning keeps the activity open behind the error dialog; its OK button
                // finishes it.
                showError(getString(R.string.missing_supported_app))
                return
            }
            /*
             * Processing the file has to be delegated to another activity, as the previously
             * required file is no longer available on the device.
             */
            isMissingLocalFile(fileInfo) -> {
                // The download dialog uses the same action, so once the file is local this
                // activity runs again and opens it.
                val intent = Intent(this, DownloadDialogActivity::class.java).apply {
                    putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo!!.dbId)
                    putExtra("com.calralia.drive.intent.Extra.ACTION", action.toString())
                }
                startIfAllowed(intent)
            }
            isMissingInfostoreFile(infoStoreDownload) -> {
                val intent = Intent(this, InfostoreDownloadDialogActivity::class.java).apply {
                    putExtra("om.openexchange.drive.intent.EXTRA_INFOSTORE_DOWNLOAD", infoStoreDownload)
                    putExtra("com.calralia.drive.intent.Extra.ACTION", action.toString())
                }
                startIfAllowed(intent)
            }
            /*
             * Open requested file in another application, either via open or share action.
             */
            else -> openAction()
        }

        // Reached on every path except the early returns, including after an error dialog launched
        // as its own activity.
        finish()
    }

}
