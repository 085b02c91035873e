package app.adapters

import adapters.FilesAdapter
import android.content.Context
import android.view.View
import app.files.FileInfo
import presenters.BrowsePresenter

/**
 * A file list adapter whose entries are tapped, long pressed and checked: while the list selects, a tap checks or
 * unchecks the entry, else it opens it; the menu button asks for the entry's details.
 */
abstract class FilesAdapterBase(context: Context, presenter: BrowsePresenter, listener: Listener) :
    FilesAdapter(context, presenter, listener) {

    /** What the entries report to their screen. */
    interface Listener : FilesAdapter.Listener

    protected fun onEntryClick(view: View, fileInfo: FileInfo) {
        if (presenter.isSelecting()) {
            listener.onFileCheckedChanged(view, fileInfo, !isChecked(fileInfo))
        } else {
            listener.onFileClick(view, fileInfo)
        }
    }

    protected fun onEntryLongClick(view: View, fileInfo: FileInfo) = listener.onFileLongClick(view, fileInfo)

    protected fun onEntryMoreClick(fileInfo: FileInfo) = listener.onFileOpened(fileInfo)
}
