package ui.fileinfo

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.files.FileInfo

/** The sheets a list opens on an entry: the add sheet of a folder, the actions sheet of a file or folder. */
enum class FileInfoType { Add, FileFolder }

/** How a list screen shows its list: [Active] beside the screen's own side navigation (no bottom bar to hide). */
enum class FragmentState { Active, Default }

/** Makes the sheet of an entry. */
object FileInfoDialogFactory {
    /** The argument of the entry's id (app.db). */
    const val ARG_FILE_INFO_ID = "com.calralia.drive.intent.Extra.FILE_INFO_ID"

    /** The argument of the [FolderType] name. */
    const val ARG_FOLDER_TYPE = "folderType"

    /** A sheet of class [type] on [fileInfo], which lies in a folder of [folderType]. */
    fun <T : DialogFragment> create(fileInfo: FileInfo, type: Class<T>, folderType: FolderType): T =
        type.getDeclaredConstructor().newInstance().apply {
            arguments = bundleOf(ARG_FILE_INFO_ID to fileInfo.dbId, ARG_FOLDER_TYPE to folderType.name)
        }
}
