package util

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.VersionInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.ExportType
import app.network.JsonReply
import app.sync2.StorageLocation
import java.io.File

/** A notification of the sync channel with the small icon [smallIcon]. */
fun createNotificationBuilder(smallIcon: Int): NotificationCompat.Builder =
    app.sync2.createNotificationBuilder(iconResService = smallIcon)

fun getNotificationManager(): NotificationManagerCompat = NotificationManagerCompat.from(VersionInfo.appContext())

/** Shows the notification of [builder] under [id]. */
fun showNotification(builder: NotificationCompat.Builder, id: Int) = app.sync2.notificationManager.notify(id, builder.build())

/** A new empty file in the cache slot [location]. */
fun newTempFile(location: StorageLocation): File =
    File.createTempFile("part", null, File(VersionInfo.appContext().cacheDir, location.folder).apply { mkdirs() })

/** The server's id of the folder entry [id]: the server names folders by their path. */
suspend fun resolveRemoteId(id: Int): String = database.withDatabase { it.fileInfoDao().fileById(id).directory }

/** The files of a server folder: their ids by name. */
class FolderListing(val idsByName: Map<String, String>)

/** Lists the files of the server folder [folderId] (its path); a transfer of kind [type]. */
@Suppress("UNUSED_PARAMETER")
suspend fun listFolder(type: ExportType, folderId: String): FolderListing {
    val reply = ExportQueue.read(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.PATH_PARAM to folderId))
        .ensureSuccess().result as JsonReply
    val files = reply.data!!.asJsonObject.getAsJsonArray("files").map { it.asJsonObject }
    return FolderListing(files.associate { it.get("name").asString to it.get("id").asString })
}
