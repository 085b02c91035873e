package com.calralia.drive.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.network.ApiPaths
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.util.format.DirectoryLabels
import com.calralia.drive.vanilla.R

/** Asks whether to delete a file or folder and deletes it on the server (it goes to the trash there). */
class DeleteDialog : AppCompatDialogFragment() {
    private var fileInfo: FileInfo? = null

    fun setFileInfo(fileInfo: FileInfo?) {
        this.fileInfo = fileInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = fileInfo
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_dialog_title)
            .setMessage(if (file == null) null else getString(R.string.delete_dialog_message, DirectoryLabels.getLabel(file)))
            .setPositiveButton(R.string.delete_dialog_delete) { _, _ ->
                if (file != null) changeOnServer(requireActivity(), file, ApiPaths.ACTION_DELETE, emptyMap())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
