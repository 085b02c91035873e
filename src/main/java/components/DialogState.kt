package components

/** A dialog to show: [title], [message], a confirm button ([confirmText], [onConfirm]) where given; [onDismiss] hides it. */
open class DialogState(
    val title: String,
    val message: String,
    val confirmText: String?,
    val onConfirm: (() -> Unit)?,
    val onDismiss: () -> Unit,
)
