/*
 * Exports a local file to a location the user picks through the system create-document screen.
 * onActivityCreate registers one result launcher per activity, and selectLauncher makes one of
 * them active. export then stores the file and launches the picker. The contract and the result
 * callback both read that stored file: the callback copies it on the IO dispatcher and shows a
 * toast on the main thread. The required call order is onActivityCreate, then selectLauncher, then
 * export; calling export before any launcher is selected throws on the unset lateinit field.
 */
package com.calralia.drive.model.exports

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.vanilla.R
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object FileExport {
    /**
     * Each entry is dropped when its activity is destroyed, so a selected launcher can outlive its
     * map entry.
     */
    private val launchers: MutableMap<AppCompatActivity, ActivityResultLauncher<String>> = mutableMapOf()
    private lateinit var activeLauncher: ActivityResultLauncher<String>
    /**
     * Only the most recent export call's file is read by the contract and the callback.
     */
    private lateinit var fileInfo: FileInfo

    private class OpenableDocumentContract : ActivityResultContracts.CreateDocument() {
        override fun createIntent(context: Context, input: String): Intent {
            val intent = super.createIntent(context, input)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Sets the intent's MIME type to the exported file's content type, replacing any type
            // the base contract set.
            intent.type = fileInfo.contentType
            return intent
        }
    }

    private fun launchExportTask(context: Context, fileInfo: FileInfo, uri: Uri, callback: (error: Throwable?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val mark = TimeSource.Monotonic.markNow()
            var error: Throwable? = null
            try {
                FileInputStream(fileInfo.file)
                    .use { fis ->
                        checkNotNull(context.contentResolver.openFileDescriptor(uri, "w")).use { pfd ->
                            FileOutputStream(pfd.fileDescriptor)
                                .use { fos ->
                                    fis.copyTo(fos)
                                }
                        }
                    }
                Timber.d("export took ${mark.elapsedNow()}")
            } catch (t: Throwable) {
                Timber.e(t, "unable to export file")
                error = t
            }
            // Hands the result back on the main thread so the callback can touch UI; error is null
            // on success.
            launch(Dispatchers.Main) {
                callback(error)
            }
        }
    }

    private class ExportResultCallback(
        private val activity: AppCompatActivity,
        contract: OpenableDocumentContract,
    ) : ActivityResultCallback<Uri?> {
        override fun onActivityResult(uri: Uri?) {
            // A null URI means the picker closed without a choice, so nothing is copied and no
            // toast is shown.
            if (uri == null) {
                return
            }
            launchExportTask(activity, fileInfo, uri) { error ->
                val msg = activity.getString(
                    if (error == null) {
                        R.string.file_export_success
                    } else {
                        R.string.file_export_failed
                    },
                    fileInfo.fileName,
                )
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun export(context: Context, _fileInfo: FileInfo) {
        fileInfo = _fileInfo
        try {
            // The file name is passed as the suggested document title.
            activeLauncher.launch(fileInfo.fileName)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "unable to export file")
            Toast.makeText(
                context,
                R.string.file_export_activity_not_found,
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    fun onActivityCreate(activity: AppCompatActivity) {
        val contract = OpenableDocumentContract()
        // registerForActivityResult must run before the activity is started, which is why this
        // belongs in activity creation.
        val launcher = activity.registerForActivityResult(
            contract,
            ExportResultCallback(activity, contract),
        )
        launchers[activity] = launcher
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                launchers.remove(activity)
            }
        })
    }

    // Makes the launcher registered for the given activity the one used by export()
    fun selectLauncher(activity: AppCompatActivity) {
        // Throws if this activity was never registered or has already been destroyed.
        activeLauncher = launchers[activity]
            ?: throw IllegalArgumentException("no activity result launcher registered: $activity")
    }
}
