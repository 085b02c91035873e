package ui.fileinfo

/** The kind of folder a sheet is opened from ([VirtualType]), under the name the file list passes it by. */
typealias FolderType = VirtualType
