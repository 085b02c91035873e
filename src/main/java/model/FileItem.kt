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

/** A file or directory entry; [name] is its file name, [path] its directory within its root. */
class FileEntry(override val fileInfo: FileInfo) : FileItem {
    val name: String
        get() = fileInfo.fileName ?: ""

    val path: String
        get() = fileInfo.directory

    /** The id of the directory entry: the entry itself for a directory, else its parent. */
    val folderId: Int
        get() = if (fileInfo.fileName == null) fileInfo.dbId else fileInfo.parentId ?: fileInfo.dbId

    val rootId: String
        get() = fileInfo.rootId
}
