package app.drive.viewmodels

import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.FileQueries
import app.drive.model.ShareType
import app.drive.navigation.NavigationHandler
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import app.root.RootIds
import app.root.RootType
import com.calralia.drive.R
import com.google.gson.JsonObject
import components.DialogState
import db.runQuery
import events.SyncEvent
import kotlinx.coroutines.launch
import state.ResultState

/** An item of My shares: the local file entry [id] of the shared file or folder, shared by link or by invitation. */
class SharedItem(
    val id: Int?,
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    val shareType: ShareType,
)

/** What My shares lists: the items shared by link and those shared with invited people. */
class MySharesState(val links: List<SharedItem> = emptyList(), val invites: List<SharedItem> = emptyList()) {
    val isEmpty: Boolean
        get() = links.isEmpty() && invites.isEmpty()
}

/**
 * My shares: the user's files and folders the server holds as shared, by link or by invitation (shares list), each
 * with its local file entry (made where the sync has none yet), so that the link or invite screen can open it.
 */
class MySharesViewModel : ViewModel() {
    var state by mutableStateOf(MySharesState())
        private set
    var dialogState by mutableStateOf<DialogState?>(null)
        private set
    val navigationHandler = NavigationHandler()

    fun load() {
        viewModelScope.launch {
            val response = ExportQueue.read(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_LIST, emptyMap())
            val data = (response.result as? JsonReply)?.data?.asJsonObject ?: return@launch
            val links = ArrayList<SharedItem>()
            val invites = ArrayList<SharedItem>()
            for (key in listOf("directories", "files")) {
                for (element in data.getAsJsonArray(key) ?: continue) {
                    val entry = element.asJsonObject
                    val id = localEntryOf(entry, key == "directories")
                    if (entry.has("link")) links += item(entry, id, ShareType.Link)
                    if (entry.has("permissions") || entry.has("object_permissions")) invites += item(entry, id, ShareType.Invite)
                }
            }
            state = MySharesState(links, invites)
            navigationHandler.show(if (state.isEmpty) EMPTY else CONTENT)
        }
    }

    fun refresh() = load()

    /** A finished sync (told once to the lists over all roots, the global root's) may have changed what is shared. */
    fun onSyncEvent(event: SyncEvent) {
        if (event.folderId == RootIds.get(RootType.Global) && event.state is ResultState.Success<*>) load()
    }

    /** The link or invite screen of file entry [id] is done. */
    fun onFileInfoResult(id: Int) = load()

    /** Opens [item] ([open]) while its file entry is there; else says so ([title], [message]) and reloads. */
    fun onItemClick(item: SharedItem, title: String, message: String, open: () -> Unit) {
        if (item.id != null && runQuery { get(item.id) } != null) {
            open()
            return
        }
        dialogState = DialogState(title, message, null, null) { dialogState = null }
        load()
    }

    private fun item(entry: JsonObject, id: Int, type: ShareType): SharedItem {
        val icon = if (type == ShareType.Link) R.drawable.ic_share_section_links else R.drawable.ic_share_section_invites
        return SharedItem(id, entry.get("name").asString, entry.get("path").asString, icon, type)
    }

    /** The local file entry of the server's [entry] (its id); made where there is none. */
    private suspend fun localEntryOf(entry: JsonObject, directory: Boolean): Int {
        val parent = entry.get("path").asString
        val name = entry.get("name").asString
        val rootId = FileInfo().rootId
        if (directory) {
            return FileQueries.findOrCreateDirectory(rootId, parent.trimEnd('/') + "/" + name, null).dbId
        }
        val folder = FileQueries.findOrCreateDirectory(rootId, parent, null)
        runQuery { getByName(folder.dbId, name) }?.let { return it.dbId }
        val file = FileInfo(rootId)
        file.directory = parent
        file.fileName = name
        file.parentId = folder.dbId
        file.insert()
        return file.dbId
    }

    companion object {
        const val CONTENT = "shares"
        const val EMPTY = "empty"
    }
}
