package app.items

import androidx.annotation.DrawableRes
import app.drive.link.DeepLink
import app.root.RootIds
import app.root.RootType

/**
 * An entry of the timeline: an event of the server ([data]) of the kind [type], linking to the folder it happened
 * in (the file it touched selected there).
 */
sealed class FileItem(val data: EventData, val type: ItemType) :
    DeepLink(screenOf(data.rootId), mapOf("rootId" to data.rootId, "path" to data.folder)) {

    override fun getNavArguments(): DeepLink.FileInfoItem =
        DeepLink.FileInfoItem(data.folder, data.rootId, null, if (data.isDirectory) null else data.name)
}

/** The directory screen of the root [rootId]. */
private fun screenOf(rootId: String?): DeepLink.Screen = when (rootId?.let { RootIds[it] }) {
    RootType.Public -> DeepLink.Screen.DIRECTORY_PUBLIC
    RootType.Shared -> DeepLink.Screen.DIRECTORY_SHARED
    else -> DeepLink.Screen.DIRECTORY_PRIVATE
}

/** An event of the server's timeline: [action] on the entry at [path] (a folder where [isDirectory]) at [time]. */
class EventData(
    val id: Long?,
    val action: String,
    val path: String,
    val rootId: String?,
    val isDirectory: Boolean,
    val time: Long,
) {
    /** The entry's name: the last part of its path. */
    val name: String
        get() = path.trimEnd('/').substringAfterLast('/')

    /** The folder to open: the entry itself for a folder, else the folder it lies in. */
    val folder: String
        get() = if (isDirectory) path else path.substringBeforeLast('/').ifEmpty { "/" }
}

/** What happened: the event's icon and the text that tells it. */
class ItemType(@DrawableRes val icon: Int, val label: String)

/** An event of a folder. */
class FolderItem(data: EventData, type: ItemType) : FileItem(data, type)

/** A file or folder given a share link. */
class LinkItem(data: EventData, type: ItemType) : FileItem(data, type)

/** A file or folder shared with people, or no longer shared. */
class SharedItem(data: EventData, type: ItemType) : FileItem(data, type)

/** An event of a file. */
class DocumentItem(data: EventData, type: ItemType) : FileItem(data, type)

/** An entry whose transfer is still running: how far it is (0 to 1), null while unknown. */
interface ProgressItem {
    val progress: Float?
}
