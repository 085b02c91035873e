package link

import adapters.FilesAdapter
import app.drive.link.DeepLink

/**
 * The part of a file list screen that opens deep links into the list of [folderId] (a root's id): the link's entry is
 * scrolled into view once the list's adapter is attached ([Action.Attach]).
 */
class LinkPresenter(folderId: String) {

    /** The folder the list shows. */
    class Folder(val id: String)

    /** What to do with the next link opened. */
    sealed class Action {
        /** Show the link's entry in the list of [adapter]. */
        class Attach(val adapter: FilesAdapter) : Action()
    }

    val currentFolder = Folder(folderId)

    private var pendingAction: Action? = null

    fun setPendingAction(action: Action) {
        pendingAction = action
    }

    /** Opens [link]: runs the pending action with it; false when the link's entry is not in the list. */
    fun open(link: DeepLink): Boolean {
        val action = pendingAction ?: return false
        pendingAction = null
        return when (action) {
            is Action.Attach -> {
                val position = action.adapter.dataSource.items.indexOfFirst {
                    it.rootId == link.rootId && it.fullPath == link.path?.substringAfterLast('/')
                }
                if (position >= 0) action.adapter.layoutManager.scrollToPosition(position)
                position >= 0
            }
        }
    }
}
