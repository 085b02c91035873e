package dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The builder the dialog activities configure their dialog with. */
typealias DialogBuilder = MaterialAlertDialogBuilder
