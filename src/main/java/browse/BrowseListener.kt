package browse

import com.calralia.drive.sync.SyncEvents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Follows the folder the [controller] shows: when it is deleted, the list goes up to the folder above it. */
class BrowseListener(private val controller: BrowseController) : AutoCloseable {

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileDeleted(event: SyncEvents.FileDeleted) {
        val folder = controller.currentFolder()
        if (folder.dbId != 0 && event.fileInfo.dbId == folder.dbId) controller.navigateUp()
    }

    override fun close() = EventBus.getDefault().unregister(this)
}
