package app.viewmodels.state

/**
 * The part of a list screen's presenter that walks folders (found by its class through `BrowsePresenter.get`):
 * the folder shown now, and what kind of folder it is.
 */
interface FolderNavigation {

    /** A folder as the search scope and the deep links name it. */
    interface Folder {
        /** The folder's path in its root, e.g. "/Photos". */
        val path: String

        /** The account of a shared folder's owner; null for the user's own. */
        val account: String?

        /** The token of a folder opened through a share link; null otherwise. */
        val shareToken: String?
    }

    /** The folder shown now; null before one is loaded. */
    fun currentFolder(): Folder?

    /** True while a virtual folder (a list across the roots: the roots' entries) is shown. */
    fun isVirtual(): Boolean

    /** True while the navigation shows a root folder the sync keeps on the device. */
    fun isActive(): Boolean
}
