package presenters

import app.bottomsheet.FileEvent
import app.root.RootIds
import app.root.RootType
import events.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.ResultState

/**
 * A part of a list over all roots: a finished sync (told to the lists over all roots, the global root's) loads the
 * [presenter]'s list again; an entry it shows that changed or was deleted ([FileEvent]) shows as it is now.
 */
open class SyncReload(private val presenter: BrowsePresenter) : AutoCloseable {

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        if (event.folderId == RootIds.get(RootType.Global) && event.state is ResultState.Success<*>) presenter.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEntryEvent(event: FileEvent) {
        val entry = event.fileInfo
        if (entry !in presenter.items) return
        presenter.show(presenter.items.mapNotNull { if (it != entry) it else entry.takeIf { event.type != FileEvent.EventType.Deleted } })
    }

    override fun close() = EventBus.getDefault().unregister(this)
}
