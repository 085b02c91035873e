package app.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.drive.link.DeepLink
import app.items.DocumentItem
import app.items.EventData
import app.items.FileItem
import app.items.FolderItem
import app.items.ItemType
import app.items.LinkItem
import app.items.SharedItem
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import app.root.RootIds
import app.root.RootType
import app.timeline.TimelineRepository
import app.timeline.TimelineState
import com.calralia.drive.R
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import state.ResultState

/**
 * The timeline screen: the server's events ([TimelineRepository]) as items in groups by period, kept to those whose
 * name or path holds the search text and whose root is checked in the root filters.
 */
class TimelineViewModel(application: Application) : AndroidViewModel(application) {
    private val query = MutableLiveData<String?>(null)
    private val filters = MutableLiveData<Map<String, Boolean>>(emptyMap())
    private val loads = MutableLiveData<Int>()

    /** The roots the timeline may be kept to (the private, public and shared roots the server told): checked or not. */
    val rootFilters: Map<String, Boolean>
        get() = listOf(RootType.Private, RootType.Public, RootType.Shared).map { RootIds.idFor(it) }
            .filter { it.isNotEmpty() }.associateWith { filters.value?.get(it) ?: true }

    /** Changes each time a load of the events starts (the number of loads asked for). */
    val statusIcons: LiveData<Int>
        get() = loads

    val timelineState: LiveData<TimelineState> = MediatorLiveData<TimelineState>().apply {
        addSource(TimelineRepository.loadState) { value = build() }
        addSource(query) { value = build() }
        addSource(filters) { value = build() }
    }

    /** True while there is nothing to list: before the first load, and when no event is left. */
    val isEmpty: Boolean
        get() = timelineState.value?.groups.isNullOrEmpty()

    /** A root is left out. */
    val isFilterActive: Boolean
        get() = rootFilters.containsValue(false)

    /** The filter bar stays: a search or a root filter is on. */
    val isFilterShown: Boolean
        get() = !query.value.isNullOrBlank() || isFilterActive

    fun search(text: String?) {
        query.value = text?.takeIf { it.isNotBlank() }
    }

    fun applyFilter(rootFilters: Map<String, Boolean>) {
        filters.value = rootFilters.toMap()
    }

    fun clearFilters() {
        query.value = null
        filters.value = emptyMap()
    }

    /** Loads the events from the server again. */
    fun refresh() {
        loads.value = (loads.value ?: 0) + 1
        TimelineRepository.load()
    }

    /** Tells [onResult] whether the folder of [link] is there on the server, with its entry [DeepLink.FileInfoItem.target]. */
    fun setItemStatus(link: DeepLink.FileInfoItem, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = ExportQueue.read(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.PATH_PARAM to (link.path ?: "/")))
            val listing = (response.result as? JsonReply)?.data?.takeIf { response.isSuccessful }?.asJsonObject
            val found = listing != null && (link.target == null || listOf("files", "directories").any { key ->
                listing.getAsJsonArray(key)?.any { it.asJsonObject.get("name")?.asString == link.target } == true
            })
            onResult(found)
        }
    }

    private fun build(): TimelineState {
        val events = TimelineRepository.events
        val text = query.value?.lowercase()
        val roots = rootFilters
        val items = events.mapIndexed { index, event -> itemOf((events.size - index).toLong(), event) }.filter { item ->
            (text == null || item.data.path.lowercase().contains(text)) && roots[item.data.rootId] != false
        }
        return TimelineState.of(items)
    }

    private fun itemOf(id: Long, event: JsonObject): FileItem {
        val action = event.get("action")?.asString ?: ""
        val data = EventData(
            id = id,
            action = action,
            path = event.get("path")?.asString ?: "/",
            rootId = event.get("root")?.asString ?: RootIds.idFor(RootType.Private),
            isDirectory = event.get("directory")?.asBoolean ?: false,
            time = event.get("time")?.asLong ?: 0L,
        )
        val (icon, text) = EVENTS[action] ?: (R.drawable.ic_version_file to R.string.timeline_event_other)
        val type = ItemType(icon, getApplication<Application>().getString(text, data.name, action))
        return when {
            action == "link" -> LinkItem(data, type)
            action == "share" || action == "unshare" -> SharedItem(data, type)
            data.isDirectory -> FolderItem(data, type)
            else -> DocumentItem(data, type)
        }
    }

    private companion object {
        /** The icon and text of each action of the server's events. */
        val EVENTS = mapOf(
            "create" to (R.drawable.ic_folder_empty to R.string.timeline_event_create),
            "upload" to (R.drawable.ic_row_upload_folder to R.string.timeline_event_upload),
            "update" to (R.drawable.ic_row_upload_folder to R.string.timeline_event_update),
            "delete" to (R.drawable.ic_version_delete to R.string.timeline_event_delete),
            "purge" to (R.drawable.ic_version_delete to R.string.timeline_event_purge),
            "restore" to (R.drawable.ic_version_restore to R.string.timeline_event_restore),
            "move" to (R.drawable.ic_version_open to R.string.timeline_event_move),
            "copy" to (R.drawable.ic_version_open to R.string.timeline_event_copy),
            "share" to (R.drawable.ic_share_section_invites to R.string.timeline_event_share),
            "unshare" to (R.drawable.ic_share_section_invites to R.string.timeline_event_unshare),
            "link" to (R.drawable.ic_share_section_links to R.string.timeline_event_link),
        )
    }
}
