package com.calralia.drive.ui.activities.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialog.DialogBuilder

/**
 * A screen that is only a dialog: [buildDialog] makes it on a see-through activity, and the activity finishes
 * when the dialog goes away.
 */
abstract class BaseDialogActivity : AppCompatActivity() {

    open fun isCancelable(): Boolean = true

    fun buildDialog(block: MaterialAlertDialogBuilder.() -> AlertDialog): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(this)
            .setCancelable(isCancelable())
            .setOnDismissListener { if (!isFinishing) finish() }
            .block()
        dialog.setCanceledOnTouchOutside(isCancelable())
        return dialog
    }

    /** [buildDialog] for a block that takes the builder as its argument. */
    fun createDialog(block: (DialogBuilder) -> AlertDialog): AlertDialog = buildDialog { block(this) }
}
