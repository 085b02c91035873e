package images

import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the images list again after each sync. */
class ImagesLoader(presenter: BrowsePresenter) : SyncReload(presenter)
