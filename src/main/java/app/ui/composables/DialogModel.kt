package app.ui.composables

import components.DialogState

/** A dialog a view model asks its screen to show ([DialogHost]): a [DialogState] under the name the trash screen uses. */
class DialogModel(
    title: String,
    message: String,
    confirmText: String?,
    onConfirm: (() -> Unit)?,
    onDismiss: () -> Unit,
) : DialogState(title, message, confirmText, onConfirm, onDismiss)
