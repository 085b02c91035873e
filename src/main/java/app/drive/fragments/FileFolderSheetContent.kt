package app.drive.fragments

/** The file sheet ([FileBottomSheet]) under the name the file list opens it by. */
typealias FileFolderSheetContent = FileBottomSheet
