package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.drive.R
import app.db.AppDatabase
import databinding.DownloadDialogBinding
import dialog.DialogBuilder
import app.bottomsheet.AppError
import app.bottomsheet.FileEvent
import app.files.FileInfo
import progress.ProgressTracker
import state.ResultState
import tasks.DownloadTask
import tasks.Task
import app.sync2.FileDescriptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * First downloads a file (providing full progress information) and continues with the
 * requested file action after the download succeeded.
 */
class DownloadDialogActivity : BaseDialogActivity() {

    /**
     * Keeps a reference to various values.
     */
    class DownloadViewModel : ViewModel() {

        /**
         * Int.MIN_VALUE marks "no file attached yet"; the intent extra reader rejects that value,
         * so a real id never collides with it.
         */
        private var fileInfoId = Int.MIN_VALUE

        private var progressCallback: ((FileInfo) -> Unit)? = null

        val tracker = ProgressTracker()

        val fetchState = MutableLiveData<ResultState<FileInfo>>(ResultState.Idle())

        val downloadState = MutableLiveData<ResultState<FileInfo>>(ResultState.Idle())

        fun setProgressCallback(value: ((FileInfo) -> Unit)?) {
            progressCallback = value
        }

        fun getProgressCallback() = progressCallback

        private fun fetchFileInfo(id: Int) {
            fetchState.value = ResultState.Loading()

            // The database read runs on IO and posts the result back, because LiveData.value may
            // only be set from the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    // A missing row makes the non-null assertion throw; that and any failed read
                    // are posted as a Failure.
                    try {
                        val file = AppDatabase.database.fileInfoDao().loadForId(id)!!
                        fetchState.postValue(ResultState.Success(file))
                    } catch (e: Exception) {
                        fetchState.postValue(ResultState.Failure(e))
                    }
                }
            }
        }

        fun startDownload(fileInfo: FileInfo) {
            downloadState.value = ResultState.Loading()
            // Registering before the task starts ensures no progress event of this download is
            // missed; both callbacks unregister, so exactly one unregister follows each register.
            EventBus.getDefault().register(this)
            Task.start(DownloadTask(fileInfo, tracker), object : Task.TaskCallback<FileInfo> {
                override fun onSuccess(task: Task<*>, result: FileInfo) {
                    EventBus.getDefault().unregister(this@DownloadViewModel)
                    // The result carries the FileInfo passed in, not the task's result, so
                    // observers see the row as it was before the download.
                    downloadState.value = ResultState.Success(fileInfo)
                }

                override fun onError(task: Task<*>, throwable: Throwable) {
                    EventBus.getDefault().unregister(this@DownloadViewModel)
                    downloadState.value = ResultState.Failure(throwable)
                }
            })
        }

        /**
         * Called on every activity creation, including after a rotation; the view model survives,
         * so the new callback replaces the one of the destroyed activity.
         */
        fun attach(lifecycleOwner: LifecycleOwner, fileInfoId: Int, callback: ((FileInfo) -> Unit)) {
            this.fileInfoId = fileInfoId
            this.progressCallback = callback

            /*
             * As the callback can no longer be used as soon as the lifecycle owner completed, we have to register for
             * such event to detach the callback before it gets invalid.
             */
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The callback captures the activity's binding; dropping it on destroy keeps a
                    // late progress event from touching views of a dead activity.
                    progressCallback = null

                    lifecycleOwner.lifecycle.removeObserver(this)
                }
            })

            // Only the first attach fetches; after a configuration change the existing Success or
            // Loading state is reused instead of querying again.
            if (fetchState.value is ResultState.Idle) {
                fetchFileInfo(this.fileInfoId)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onFileInfoEvent(event: FileEvent) {
            // Events for other files, and non-update events, are ignored because the bus is shared
            // by every transfer.
            if (event.fileInfo.dbId == fileInfoId && event.type == FileEvent.EventType.Updated) {
                progressCallback?.invoke(event.fileInfo)
            }
        }

    }

    /**
     * Provides access to the view model.
     */
    private val viewModel by viewModels<DownloadViewModel>()

    /**
     * Provides access to the view binding.
     */
    private lateinit var binding: DownloadDialogBinding

    /**
     * Extracts the required action from the extra parameters.
     */
    private fun getActionExtra(extras: Bundle) =
        FileActionDialogActivity.FileAction.valueOf(extras.getString("com.calralia.drive.intent.Extra.ACTION")
            ?: throw IllegalStateException("unable to retrieve continuation"))

    /**
     * Extracts the required file id to be opened from the extra parameters.
     */
    private fun getFileInfoId(extras: Bundle): Int {
        // Int.MIN_VALUE doubles as the default and the rejection marker, so a missing extra fails
        // here instead of loading an invalid id.
        val id = extras.getInt("com.calralia.drive.intent.Extra.FILE_INFO_ID", Int.MIN_VALUE)
        if (id == Int.MIN_VALUE) {
            throw IllegalArgumentException("unable to retrieve id")
        }
        return id
    }

    /**
     * Builds a localized description string with current download progress.
     */
    private fun buildFileDescription(context: Context, fileInfo: FileInfo) =
        FileDescriptions.describe(context, fileInfo.size, fileInfo.transferredBytes)

    /**
     * Cancels the download process.
     */
    private fun cancelTransfer() {
        // The tracker is shared with the DownloadTask, so cancelling here stops the running
        // transfer.
        viewModel.tracker.cancel()
    }

    /**
     * Cancels the download process and finishes the activity.
     */
    private fun cancelAndFinish() {
        cancelTransfer()

        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Creates the confirmation dialog to let the user cancel the download.
     */
    private fun buildConfirmDialog(builder: DialogBuilder) = builder
        .setTitle(R.string.end_download_confirmation)
        .setNegativeButton(android.R.string.cancel) { _, _ ->
            cancelAndFinish()
        }
        .setView(binding.root)
        .create()

    /**
     * Posts an error for the failed download process and finishes the activity, unless the
     * transfer was cancelled.
     */
    private fun showError(e: Throwable) {
        // A cancelled download still ends in onError; returning early keeps a user cancel from
        // being reported as an error, and finishing is already done by cancelAndFinish.
        if (viewModel.tracker.isCancelled) {
            return
        }

        val appError = AppError.from(e)
        EventBus.getDefault().post(appError)

        finish()
    }

    /**
     * Starts the [FileActionDialogActivity] with the same parameters: file info id + requested
     * action. This time, with the already downloaded file on local storage.
     */
    private fun openFileAction(action: FileActionDialogActivity.FileAction, fileInfo: FileInfo) {
        val intent = Intent(this, FileActionDialogActivity::class.java)
        // The same extras are passed back so FileActionDialogActivity runs again and now finds the
        // local file present.
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", fileInfo.dbId)
        intent.putExtra("com.calralia.drive.intent.Extra.ACTION", action.toString())

        startActivity(intent)

        finish()
    }

    /**
     * Creates the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DownloadDialogBinding.inflate(LayoutInflater.from(this))
        val dialog = createDialog { buildConfirmDialog(it) }

        val extras = intent.extras ?: throw IllegalArgumentException("unable to retrieve extras")
        // Both extras are read before anything starts, so a malformed intent throws before any
        // download begins.
        val contextId = getFileInfoId(extras)
        val continuation = getActionExtra(extras)

        val callback = { file: FileInfo ->
            binding.progressBar.progress = file.progress
            binding.description.text = buildFileDescription(this@DownloadDialogActivity, file)
        }
        // Attach precedes the observers so the fetch is already running and its result is
        // delivered through observe.
        viewModel.attach(this, contextId, callback)

        /*
         * Listen for a loaded file information and start the actual download process afterwards.
         */
        viewModel.fetchState.observe(this) { result ->
            if (result is ResultState.Success) {
                dialog.show()

                // The callback fills the progress bar and text right away from the stored row,
                // before the first progress event arrives.
                callback(result.value)

                // Only an Idle download is started, so a fetch result redelivered after rotation
                // does not start a second download.
                if (viewModel.downloadState.value is ResultState.Idle) {
                    viewModel.startDownload(result.value)
                }
            } else if (result is ResultState.Failure) {
                showError(result.error)
            }
        }

        /*
         * Eventually, listen for the file download result to either continue with the desired
         * action, or show the error the download failed with.
         */
        viewModel.downloadState.observe(this) { result ->
            if (result is ResultState.Success) {
                // Success always leads on to the requested action; the continuation is fixed by
                // the intent that started this dialog.
                openFileAction(continuation, result.value)
            } else if (result is ResultState.Failure) {
                showError(result.error)
            }
        }
    }

}
