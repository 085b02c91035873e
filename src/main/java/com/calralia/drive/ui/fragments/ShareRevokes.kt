package com.calralia.drive.ui.fragments

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue
import com.calralia.drive.helpers.DriveHelper
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.model.entities.FileUpdate
import com.calralia.drive.model.entities.FolderUpdate
import com.calralia.drive.model.entities.ItemMetaData
import com.calralia.drive.ui.dialogs.serverPath
import com.calralia.drive.vanilla.R
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch

/**
 * The revokes of the share menu on the server, in [activity]'s scope: the entry's link, or every invitation (its
 * permission list emptied); then a sync brings the local entries in line, or a note tells that it failed.
 */
class ShareRevokes(private val activity: FragmentActivity) : ShareMenuFragment.ShareMenuListener {
    override fun onRevokeLinkShare(fileInfo: FileInfo, metaData: ItemMetaData?) = revoke {
        ExportQueue.change(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_DELETE, fileInfo.serverPath, mapOf(ApiPaths.LINK_ONLY to "true"))
    }

    override fun onRevokeUserShare(fileInfo: FileInfo, metaData: ItemMetaData?) = revoke {
        // An update without permissions: the item's permission list emptied.
        val update = if (fileInfo.isDirectory) FolderUpdate() else FileUpdate()
        val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(update).asJsonObject
        ExportQueue.update(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_UPDATE, fileInfo.serverPath, json)
    }

    private fun revoke(request: suspend () -> ApiResponse) {
        val context = activity.applicationContext
        activity.lifecycleScope.launch {
            if (request().isSuccessful) {
                DriveHelper.startSync(context)
            } else {
                Toast.makeText(context, R.string.file_change_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
