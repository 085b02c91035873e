package com.calralia.drive.ui.activities.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.network.ApiResponse
import com.calralia.drive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The version dialog: an update required opens the app's store page, a deprecated version only tells. */
class VersionErrorDialogBuilder(
    private val titleRes: Int,
    private val versionError: VersionErrorDialogActivity.VersionError,
    private val activity: VersionErrorDialogActivity,
) : (MaterialAlertDialogBuilder) -> AlertDialog {

    override fun invoke(builder: MaterialAlertDialogBuilder): AlertDialog = when (versionError) {
        VersionErrorDialogActivity.VersionError.UPDATE -> builder.setTitle(titleRes)
            .setMessage(R.string.version_update_message)
            .setPositiveButton(R.string.version_update_button) { _, _ -> openStore() }
        VersionErrorDialogActivity.VersionError.DEPRECATED -> builder.setTitle(titleRes)
            .setMessage(R.string.version_deprecated_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
    }.show()

    private fun openStore() {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
        activity.finish()
    }
}

/** The server's error code of a failed call ("DRV-0028"). */
internal fun ApiResponse.FileOperationEvent.getErrorCode(): String? = code
