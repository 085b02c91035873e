package app.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiException
import state.ResultState

/** The server's timeline: its events (newest first) as last loaded, and the state of the load. */
object TimelineRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private val state = MutableLiveData<ResultState<List<JsonObject>>>(ResultState.Idle())

    val loadState: LiveData<ResultState<List<JsonObject>>>
        get() = state

    /** The events of the last load that succeeded. */
    var events: List<JsonObject> = emptyList()
        private set

    /** Loads the events from the server; a load still running gives way to it. */
    fun load() {
        job?.cancel()
        state.value = ResultState.Loading()
        job = scope.launch {
            val response = ExportQueue.read(ApiPaths.MODULE_TIMELINE, ApiPaths.ACTION_LIST, emptyMap())
            val error = response.error
            state.value = if (error != null) {
                ResultState.Failure(ApiException(error))
            } else {
                events = (response.result as? JsonReply)?.data?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
                ResultState.Success(events)
            }
        }
    }

    /** Pull to refresh: the events are loaded again, the listed ones stand until the new ones are there. */
    fun hideContent() = load()
}
