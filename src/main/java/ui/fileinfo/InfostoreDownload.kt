package ui.fileinfo

/** Where the actions on files (downloads, opening) of a screen start from: the file lists ([EntryPoint]). */
enum class InfostoreDownload { EntryPoint }
