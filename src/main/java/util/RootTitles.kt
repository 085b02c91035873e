package util

import app.core.VersionInfo
import app.root.RootIds
import app.root.RootType
import com.calralia.drive.R

/** The title of the root whose id this is ("Private" files…); the id itself for a root without one. */
fun String.rootTitle(): String {
    val titleRes = when (RootType.entries.firstOrNull { RootIds.idFor(it) == this }) {
        RootType.Private -> R.string.file_scope_private
        RootType.Public -> R.string.file_scope_public
        RootType.Shared -> R.string.file_scope_shared
        else -> return this
    }
    return VersionInfo.appContext().getString(titleRes)
}
