package adapters

import android.content.Context
import app.adapters.DefaultFilesAdapter
import app.adapters.FilesAdapterBase
import app.files.FileInfo
import presenters.BrowsePresenter

/** The recently opened files: rows that name the folder each file lies in. */
class RecentAdapter(context: Context, presenter: BrowsePresenter, listener: FilesAdapterBase.Listener) :
    DefaultFilesAdapter(context, presenter, listener) {

    override fun subtitleOf(fileInfo: FileInfo): String? = fileInfo.directory
}
