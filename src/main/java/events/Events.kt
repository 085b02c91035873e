package events

/** EventBus events without a payload of files; posted and subscribed across the screens. */

/** A message for the user. */
class InfoEvent(val message: String)

/** The session has ended: open screens close. */
class LogoutEvent

/** The server asks for a second factor: open screens close for the code screen. */
class MultiFactorEvent

/** The server configuration was stored. */
class ConfigEvent

/** The root folders were stored. */
class RootFoldersEvent

/** The app's data was reset. */
class ResetEvent

/** The user touched the file bottom sheet. */
class BottomSheetInteractionEvent

/**
 * The sync of the folder [folderId] changed its state: a result state of the sync (loading, success, failure) or
 * [Skipped] when the sync did not run.
 */
class SyncEvent(val folderId: String, val state: Any) {
    /** The sync did not run, e.g. because another one for the folder was running. */
    object Skipped
}

/** Guard opened the encrypted [fileInfo] of root [rootId] for its decryption. */
class GuardDecryptEvent(val fileInfo: app.files.FileInfo, val rootId: String)

/** A deep link into a file list was opened: the list of the link's folder shows it. */
class DeepLinkEvent(val link: app.drive.link.DeepLink)
