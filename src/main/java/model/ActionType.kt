package model

/** What the delete-or-cancel dialog does with its entries: delete them, cancel their upload, or their offline copy. */
enum class ActionType {
    Delete,
    CancelUpload,
    CancelOffline
}
