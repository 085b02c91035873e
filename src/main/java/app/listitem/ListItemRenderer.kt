package app.listitem

import app.bottomsheet.FileEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the favorites list again after each sync, and when an entry is switched favorite on or off. */
class ListItemRenderer(private val presenter: BrowsePresenter) : SyncReload(presenter) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileEvent(event: FileEvent) {
        if (event.fileInfo.pinned != (event.fileInfo in presenter.items)) presenter.reload()
    }
}
