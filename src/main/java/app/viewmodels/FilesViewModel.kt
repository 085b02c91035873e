package app.viewmodels

/** The files' view model, under the package the file lists import it from. */
typealias FilesViewModel = com.calralia.drive.ui.viewmodels.files.FilesViewModel
