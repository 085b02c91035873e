package model

import app.files.FileInfo

/** An entry of a file list, standing for one file entry of the database. */
interface FileItem {
    val fileInfo: FileInfo
}

/** The entry of a root directory. */
class RootItem(override val fileInfo: FileInfo) : FileItem

/** A directory below a root; [name] is its path. */
class FolderItem(override val fileInfo: FileInfo) : FileItem {
    val name: String
        get() = fileInfo.directory
}

/** A file; [name] is its file name. */
class FileEntry(override val fileInfo: FileInfo) : FileItem {
    val name: String
        get() = fileInfo.fileName ?: ""
}
