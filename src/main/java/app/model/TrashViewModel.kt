package app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drive.navigation.NavigationDelegate
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.JsonReply
import app.sync2.FileTypes
import app.ui.composables.DialogModel
import app.ui.composables.SnackbarMessage
import com.calralia.drive.R
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * The trash of the server: the trashed files and folders (trash list) and the size of all of them (trash stats); a
 * selection of them, or the one whose options are open, is restored or deleted for good; the whole trash is restored
 * or emptied. Deleting for good and emptying ask first ([dialog]); each change is followed by a new list.
 */
class TrashViewModel : ViewModel() {
    var trashState by mutableStateOf(TrashListState())
        private set
    var selectionState by mutableStateOf(SelectionState())
        private set
    var dialog by mutableStateOf<DialogModel?>(null)
        private set
    var message by mutableStateOf<SnackbarMessage?>(null)
        private set
    val navigationDelegate = NavigationDelegate()

    val isAllSelected: Boolean
        get() = selectionState.selectedItems?.size == trashState.items.size

    fun load() {
        viewModelScope.launch { fetch() }
    }

    fun refresh() = load()

    /** Runs [onChange] with what [value] reads, first and whenever it changes, while the caller is composed. */
    @Composable
    fun <T> Observe(value: () -> T, onChange: (T) -> Unit) {
        val current = value()
        LaunchedEffect(current) { onChange(current) }
    }

    fun selectAll() {
        selectionState = SelectionState(trashState.items, selectionState.focusedItem)
    }

    fun clearSelection() {
        selectionState = SelectionState()
    }

    /** Adds [item] to the selection or takes it out (the selection ends with its last item). */
    fun toggleSelection(item: ListItem) {
        val selected = selectionState.selectedItems.orEmpty()
        val items = if (selected.any { it.path == item.path }) selected.filter { it.path != item.path } else selected + item
        selectionState = SelectionState(items.takeIf { it.isNotEmpty() }, selectionState.focusedItem)
    }

    /** [item]'s options are open: the item the dialog's actions act on while nothing is selected. */
    fun focus(item: ListItem) {
        selectionState = SelectionState(selectionState.selectedItems, item)
    }

    fun restoreSelection() = change(ApiPaths.ACTION_RESTORE, targets(), R.string.trash_restored)

    fun restoreAll() = change(ApiPaths.ACTION_RESTORE, trashState.items, R.string.trash_restored)

    /** Asks ([title], [message], [confirm]) before the selected items are deleted for good. */
    fun deleteSelection(title: String, message: String, confirm: String) {
        val items = targets()
        if (items.isEmpty()) return
        dialog = DialogModel(title, message, confirm, { change(ApiPaths.ACTION_DELETE, items, R.string.trash_deleted) }) { dialog = null }
    }

    /** Asks ([title], [message], [confirm]) before everything in the trash is deleted for good. */
    fun emptyTrash(title: String, message: String, confirm: String) {
        dialog = DialogModel(title, message, confirm, {
            viewModelScope.launch {
                val response = ExportQueue.change(ApiPaths.MODULE_TRASH, ApiPaths.ACTION_EMPTY, "/", emptyMap())
                this@TrashViewModel.message = if (response.isSuccessful) SnackbarMessage(R.string.trash_emptied) else failure(response)
                clearSelection()
                fetch()
            }
        }) { dialog = null }
    }

    /** The items an action of the selection acts on: the selected ones, else the one whose options are open. */
    private fun targets(): List<ListItem> =
        selectionState.selectedItems?.takeIf { it.isNotEmpty() } ?: listOfNotNull(selectionState.focusedItem)

    /** Asks the server to do trash [action] to each of [items]; says what was done ([done]) or what failed. */
    private fun change(action: String, items: List<ListItem>, done: Int) {
        if (items.isEmpty()) return
        viewModelScope.launch {
            var failed: ApiResponse? = null
            for (item in items) {
                val response = ExportQueue.change(ApiPaths.MODULE_TRASH, action, item.path, emptyMap())
                if (!response.isSuccessful) failed = response
            }
            message = failed?.let { failure(it) } ?: SnackbarMessage(done, items.joinToString { it.name })
            clearSelection()
            fetch()
        }
    }

    private fun failure(response: ApiResponse) =
        SnackbarMessage(R.string.trash_failed, response.error?.message ?: response.error?.error ?: "")

    private suspend fun fetch() {
        val list = (ExportQueue.read(ApiPaths.MODULE_TRASH, ApiPaths.ACTION_LIST, emptyMap()).result as? JsonReply)?.data
        if (list == null || !list.isJsonArray) {
            navigationDelegate.show(ERROR)
            return
        }
        val stats = (ExportQueue.read(ApiPaths.MODULE_TRASH, ApiPaths.ACTION_STATS, emptyMap()).result as? JsonReply)?.data
        val size = stats?.takeIf { it.isJsonObject }?.asJsonObject?.get("totalSize")?.asLong ?: 0
        trashState = TrashListState(list.asJsonArray.map { item(it.asJsonObject) }, TrashFolder(size))
        navigationDelegate.show(if (trashState.items.isEmpty()) EMPTY else CONTENT)
    }

    /** The row of a trashed [entry]: its name and the icon of its kind, the folder it was in, when it last changed. */
    private fun item(entry: JsonObject): ListItem {
        val name = entry.get("name").asString
        val folder = !entry.has("checksum")
        val type = entry.get("content_type")?.asString
        val icon = FileTypes.resolve(folder, name, name, type)?.drawableResource ?: R.drawable.ic_version_file
        return ListItem(name, icon, false, entry.get("path").asString, null, entry.get("modified")?.asLong)
    }

    /** The server path of a trashed item: the folder it was in (its subtitle) and its name. */
    private val ListItem.path: String
        get() = subtitle.orEmpty().trimEnd('/') + "/" + name

    companion object {
        const val CONTENT = "trash"
        const val EMPTY = "empty"
        const val ERROR = "error"
    }
}
