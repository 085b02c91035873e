package parts

import app.files.FileInfo

/** A file of a sync plan to copy to the device: into its root [rootId], or below [syncPath] where one is given. */
class CopyPart(val rootId: String, val fileInfo: FileInfo, val syncPath: String?) {
    companion object {
        @JvmStatic
        fun create(rootId: String, fileInfo: FileInfo, syncPath: String?) = CopyPart(rootId, fileInfo, syncPath)
    }
}

/** A file of a sync plan whose earlier copy is removed once the new one is there. */
class DeletePart(val fileInfo: FileInfo) {
    companion object {
        @JvmStatic
        fun create(fileInfo: FileInfo) = DeletePart(fileInfo)
    }
}
