package presenters

import events.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.ResultState

/** A part of a list over all roots: a finished sync of any root loads the [presenter]'s list again. */
open class SyncReload(private val presenter: BrowsePresenter) : AutoCloseable {

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        if (event.state is ResultState.Success<*>) presenter.reload()
    }

    override fun close() = EventBus.getDefault().unregister(this)
}
