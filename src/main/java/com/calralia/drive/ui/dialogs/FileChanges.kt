package com.calralia.drive.ui.dialogs

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.network.ApiPaths
import app.network.ExportQueue
import com.calralia.drive.helpers.DriveHelper
import com.calralia.drive.location.FileNames
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.vanilla.R
import kotlinx.coroutines.launch

/** The entry's path on the server: a folder's own, a file's in its folder. */
internal val FileInfo.serverPath: String
    get() = if (isDirectory) directory else FileNames.join(directory, fileName)

/**
 * Runs [action] (rename, delete) of [fileInfo] on the server in [activity]'s scope; then a sync brings the local
 * entries in line, or a note tells that it failed.
 */
internal fun changeOnServer(activity: FragmentActivity, fileInfo: FileInfo, action: String, params: Map<String, String>) {
    val module = if (fileInfo.isDirectory) ApiPaths.MODULE_FOLDERS else ApiPaths.MODULE_FILES
    val context = activity.applicationContext
    activity.lifecycleScope.launch {
        val response = ExportQueue.change(module, action, fileInfo.serverPath, params)
        if (response.isSuccessful) {
            DriveHelper.startSync(context)
        } else {
            Toast.makeText(context, R.string.file_change_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
