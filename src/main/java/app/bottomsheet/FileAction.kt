package app.bottomsheet

/**
 * What a tap in a bottom sheet asks for: the actions on one file or folder (file sheet), the ways
 * to add content to the current folder (add sheet), and the trash selection actions. A
 * [BottomSheetEvent] carries it to the screen that performs it.
 */
enum class BottomSheetEventState {
    Delete,
    Encrypt,
    Decrypt,
    ChangeFavorite,
    ChangeOffline,
    ShowInFolder,
    EditBrowser,
    Share,
    OpenWith,
    Versions,
    ShareLink,
    ShareInvite,
    Rename,
    Move,
    Copy,
    Export,
    Paste,
    AddImages,
    AddVideos,
    AddFiles,
    AddFolder,
    AddPhotoFromCamera,
    ScanDocument,
    AddNote,
    Restore,
}

/** The name the file sheet uses for [BottomSheetEventState]. */
typealias FileAction = BottomSheetEventState
