package adapters

import android.content.Context
import app.adapters.DefaultFilesAdapter
import app.adapters.FilesAdapterBase
import app.files.FileInfo
import presenters.BrowsePresenter

/** The pictures of the images list: tiles of their thumbnails, more of them per line than files get. */
class ImagesAdapter(context: Context, presenter: BrowsePresenter, listener: FilesAdapterBase.Listener) :
    DefaultFilesAdapter(context, presenter, listener) {

    override fun gridColumns(): Int = if (context.resources.configuration.screenWidthDp >= 600) 6 else 4

    override fun imageUrlOf(fileInfo: FileInfo): String? = fileInfo.thumbnailUrl
}
