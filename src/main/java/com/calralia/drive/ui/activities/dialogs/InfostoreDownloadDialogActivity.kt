/*
 * Shows a progress dialog while a file is downloaded to local storage, then hands the file to the
 * file action dialog or reports the error. The activity builds an InfostoreDownload, observes the
 * view model's progress and result LiveData, and starts the download only while the result is
 * still Idle, so a recreated activity keeps the running download. The view model picks a version
 * or encrypted download and copies the response stream on an IO coroutine. It posts byte counts
 * and then a final Success or Failure. The cancel button cancels the shared ProgressTracker, which
 * the copy loop checks before each write.
 */
package com.calralia.drive.ui.activities.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.ExportStore
import com.calralia.drive.R
import databinding.DownloadDialogBinding
import app.bottomsheet.AppError
import json.JsonBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ExportQueue
import app.network.ExportType
import org.greenrobot.eventbus.EventBus
import state.ResultState
import app.sync2.FileDescriptions
import work.ProgressTracker
import work.StoppableWork
import java.io.FileOutputStream
import java.io.InputStream

class InfostoreDownloadDialogActivity : BaseDialogActivity() {

    private val viewModel : DownloadViewModel by viewModels()
    private lateinit var binding: DownloadDialogBinding

    companion object

    /**
     * Maps the action extra's name to a FileAction constant; a missing extra throws
     * IllegalStateException, and an unknown name makes valueOf throw.
     */
    private fun getAction() = FileActionDialogActivity.FileAction.valueOf(intent.getStringExtra("com.calralia.drive.intent.Extra.ACTION") ?: throw IllegalStateException("unable to retrieve action"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DownloadDialogBinding.inflate(LayoutInflater.from(this))

        buildDialog {
            setTitle(R.string.Downloading)
                .setNegativeButton(android.R.string.cancel) {_, _ ->
                    cancelDownload()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                .setView(binding.root)
                .create()
        }.show()

        // Here it only supplies the total size for the percentage and progress text;
        // openFileAction creates its own instance.
        val i = InfostoreDownload.create(this)

        viewModel.progress.observe(this) {
            binding.progress.progress = FileDescriptions.percent(i.getSize(), it)
            binding.text.text = FileDescriptions.progressText(this, i.getSize(), it)
        }
        viewModel.resultState.observe(this) { s ->
            when (s) {
                is ResultState.Success -> openFileAction()
                is ResultState.Failure -> reportError(s.throwable)
                else -> {}
            }
        }

        // The view model outlives configuration changes, so a recreated activity sees Loading or a
        // final state here and does not start a second download.
        if (viewModel.resultState.value is ResultState.Idle) {
            viewModel.startDownload(i)
        }
    }

    private fun cancelDownload() {
        viewModel.mutex.cancel()
    }

    private fun reportError(t: Throwable) {
        // This runs before the cancel check, so the partial file is removed on every failure,
        // cancellation included.
        viewModel.deleteDownloadFile()

        // When the tracker was cancelled the partial file is removed but no error is posted, since
        // the cancel button already closed the dialog.
        if (!viewModel.mutex.isActive()) {
            return
        }

        EventBus.getDefault().post(AppError.from(t))
        this.finish()
    }

    private fun openFileAction() {
        val i = InfostoreDownload.create(this)
        FileActionDialogActivity.launch(this, getAction(), i)
        this.finish()
    }

    class DownloadViewModel : ViewModel() {

        val mutex = ProgressTracker()
        val progress = MutableLiveData(0L)
        val resultState = MutableLiveData<ResultState<*>>(ResultState.Idle())
        /**
         * Set only by startDownload, hence the isInitialized check in deleteDownloadFile.
         */
        private lateinit var infoStoreDownload: InfostoreDownload

        /**
         * Writes the stream into infoStoreDownload.file and posts the running byte total after
         * each write. If every read fills the 8192-byte buffer, 20000 bytes give posts of 8192,
         * 16384 and 20000. Success is posted only once read returns -1. Stop checks and I/O errors
         * propagate to the catch in startDownload, and the finally block closes both streams
         * either way.
         */
        private fun copyStream(stream: InputStream) {
            StoppableWork.checkStopped(mutex)

            val file = infoStoreDownload.file
            val fos = FileOutputStream(file)

            try {
                StoppableWork.checkStopped(mutex)
                val buffer = ByteArray(8192)
                var position = 0L
                do {
                    val n = stream.read(buffer)
                    if (n == -1) break
                    else {
                        StoppableWork.checkStopped(mutex)
                        fos.write(buffer, 0 , n)
                        position += n
                        // postValue is needed off the main thread; several posts made before the
                        // main thread runs reach observers as only the latest value.
                        progress.postValue(position)
                    }
                } while (true)

                resultState.postValue(ResultState.Success(Unit))
            } finally {
                stream.close()
                fos.flush()
                fos.close()
            }
        }

        /**
         * Remove the downloaded file being left in the folder after a download error
         */
        fun deleteDownloadFile() {
            if (::infoStoreDownload.isInitialized) {
                FileDescriptions.delete(infoStoreDownload.file)
            }
        }

        /**
         * Downloads the file described by [i], either a specific version or an encrypted file using its auth token,
         * and reports the outcome through the result state.
         *
         * @param i the [InfostoreDownload] instance containing the information to download the file
         */
        fun startDownload(i: InfostoreDownload) {
            infoStoreDownload = i
            // setValue requires the main thread, and it marks the state non-Idle before the
            // coroutine starts, which the Idle check in onCreate relies on.
            resultState.value = ResultState.Loading()

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // A non-null version selects the version download; otherwise authToken must be
                    // set, and its absence throws inside the try, so it ends up as a Failure.
                    val response = i.version?.let {
                        ExportQueue.downloadVersion(
                            ExportStore.instance(),
                            ExportType.DOWNLOAD_VERSION,
                            i.fileId,
                            i.folderId,
                            it
                        )
                    } ?: run {
                        val authToken = i.authToken ?: throw IllegalStateException(
                            "either the 'version' parameter (version download) or the 'authToken' parameter (encrypted download) must be set to start a download"
                        )
                        ExportQueue.downloadEncrypted(
                            ExportStore.instance(),
                            ExportType.DOWNLOAD_VERSION,
                            i.fileId,
                            i.folderId,
                            authToken
                        )
                    }

                    // A body that is not a JsonBody throws ClassCastException here, which is also
                    // posted as a Failure.
                    copyStream((response.result.body as JsonBody).stream)
                } catch (t: Throwable) {
                    resultState.postValue(ResultState.Failure(t))
                }
            }
        }
    }

}
