package requests

import app.files.FileInfo
import com.calralia.drive.ui.activities.dialogs.path

/** Renames [target] (by its path on the server) to [name]. */
class RenameRequest(target: FileInfo, val name: String) {
    val path: String = target.path
}
