package com.calralia.drive.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.network.ApiPaths
import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.util.format.DirectoryLabels
import com.calralia.drive.vanilla.R

/** Asks a new name for a file or folder and renames it on the server. */
class RenameDialog : AppCompatDialogFragment() {
    private var fileInfo: FileInfo? = null

    fun setFileInfo(fileInfo: FileInfo?) {
        this.fileInfo = fileInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = fileInfo
        val field = EditText(requireContext()).apply {
            id = R.id.rename_dialog_name
            setSingleLine()
            if (file != null) setText(DirectoryLabels.getLabel(file))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.rename_dialog_title)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = field.text.toString().trim()
                if (file != null && name.isNotEmpty() && name != DirectoryLabels.getLabel(file)) {
                    changeOnServer(requireActivity(), file, ApiPaths.ACTION_RENAME, mapOf(ApiPaths.NEW_NAME to name))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
