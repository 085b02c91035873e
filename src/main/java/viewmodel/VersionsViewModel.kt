package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue
import app.network.JsonReply
import app.version.FileVersion
import com.calralia.drive.OXDrive
import com.calralia.drive.ui.activities.dialogs.InfostoreDownload
import components.InfoMessage
import db.runQuery
import events.SyncEvent
import extras.IntentExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The versions screen of one file: its versions as the server lists them (route "list", or "empty" when the server
 * has none), the version picked for the action sheet, and what the sheet does with it: restore it as the current
 * version, delete it, or delete all others, each delete after its confirm dialog.
 */
class VersionsViewModel : ViewModel() {
    private var file: FileInfo? = null

    var title by mutableStateOf("")
        private set
    var versionList by mutableStateOf<VersionList?>(null)
        private set
    var infoMessage by mutableStateOf<InfoMessage?>(null)
        private set
    /** The confirm dialog on screen, null while there is none. */
    var dialog by mutableStateOf<ConfirmDialog?>(null)
        private set

    val versionSelection = MutableLiveData<FileVersion?>(null)
    /** Who wrote the selected version: "" while none is selected, null when the server does not say. */
    val selectedVersionNameFlow: LiveData<String?> =
        Transformations.map(versionSelection) { it?.author ?: if (it == null) "" else null }
    val navigationState = NavigationState()

    /** The download that opens the selected version, null while none is selected. */
    val infostoreDownload: InfostoreDownload?
        get() {
            val version = versionSelection.value ?: return null
            val file = file ?: return null
            val name = file.fileName ?: return null
            // The download dialog writes into the file; its folder must be there.
            val target = File(OXDrive.getInstance().cacheDir, "versions/" + version.number + "/" + name).apply { parentFile?.mkdirs() }
            return InfostoreDownload(file.labelRes, name, file.directory, version.size, target, version.number.toString())
        }

    fun load(extras: IntentExtras) {
        if (file != null) {
            return
        }
        viewModelScope.launch {
            val item = withContext(Dispatchers.IO) { runQuery { get(extras.fileInfoId) } } ?: return@launch
            file = item
            title = item.fileName ?: ""
            refresh()
        }
    }

    /** A sync of the file's folder may have brought a new version. */
    fun shouldRefresh(event: SyncEvent): Boolean = file != null && event.folderId == file?.rootId

    fun refresh() {
        val file = file ?: return
        call({ ExportQueue.read(ApiPaths.MODULE_VERSIONS, ApiPaths.ACTION_LIST, params(file)) }) { reply ->
            val items = reply?.data?.asJsonArray?.map { it.asJsonObject }?.map {
                FileVersion(
                    it.get("path")?.asString, it.get("name")?.asString, it.get("checksum")?.asString,
                    it.get("version")?.asString?.toIntOrNull(), it.get("size")?.asLong ?: 0, it.get("modified")?.asLong ?: 0,
                    it.get("created_by")?.asString,
                ) to (it.get("current")?.asBoolean == true)
            } ?: emptyList()
            val current = items.firstOrNull { it.second }?.first?.number ?: -1
            versionList = VersionList(items.map { it.first }, current)
            navigationState.navigate(if (items.isEmpty()) "empty" else "list")
        }
    }

    /** The versions other than [version]: those that "delete all others" removes. */
    fun versionsOf(version: FileVersion?): List<FileVersion> =
        versionList?.items?.filter { it.number != version?.number } ?: emptyList()

    fun restoreVersion() = change(ApiPaths.ACTION_RESTORE)

    /**
     * Asks [message] under [title]; its [button] deletes the selected version, or with [others] all versions but
     * the selected one.
     */
    fun showDialog(title: String, message: String, button: String, others: Boolean) {
        dialog = ConfirmDialog(title, message, button) {
            dialog = null
            change(if (others) ApiPaths.ACTION_DELETE_OTHERS else ApiPaths.ACTION_DELETE)
        }
    }

    fun dismissDialog() {
        dialog = null
    }

    /** Runs [onChange] with the value of [producer] whenever it changes. */
    @Composable
    fun <T> bindState(producer: () -> T, onChange: (T) -> Unit) {
        val value = producer()
        LaunchedEffect(value) { onChange(value) }
    }

    private fun change(action: String) {
        val file = file ?: return
        val version = versionSelection.value?.number ?: return
        call({ ExportQueue.change(ApiPaths.MODULE_VERSIONS, action, file.directory, params(file) + (ApiPaths.VERSION to version.toString())) }) {
            versionSelection.value = null
            refresh()
        }
    }

    private fun params(file: FileInfo) = mapOf(ApiPaths.PATH_PARAM to file.directory, ApiPaths.NAME to (file.fileName ?: ""))

    /** Sends [request]; [onReply] gets its reply, an error shows as the info message. */
    private fun call(request: suspend () -> ApiResponse, onReply: (JsonReply?) -> Unit) {
        viewModelScope.launch {
            val response = request()
            val error = response.error
            if (error != null) {
                infoMessage = InfoMessage(error.error ?: error.message ?: error.code ?: "", error = true)
                return@launch
            }
            infoMessage = null
            onReply(response.result as? JsonReply)
        }
    }

    class ConfirmDialog(val title: String, val message: String, val button: String, val onConfirm: () -> Unit)

    /** The route the screen shows ("loading", "list", "empty"); the screen's NavHost follows it. */
    class NavigationState {
        var route by mutableStateOf("loading")
            private set
        var controller: NavHostController? = null
            private set

        /** Ties the state to the screen's [navController]; a [route] given here is shown first. */
        @Composable
        fun bind(navController: NavHostController, owner: Any?, route: String? = null) {
            controller = navController
            if (route != null) {
                this.route = route
            }
        }

        fun navigate(route: String) {
            this.route = route
        }

        /** A [message] for [route] brings the screen to it. */
        fun showMessage(route: String, message: InfoMessage?) {
            if (message != null && this.route != "loading") {
                navigate(route)
            }
        }
    }
}
