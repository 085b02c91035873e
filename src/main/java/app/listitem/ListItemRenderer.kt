package app.listitem

import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the favorites list again after each sync. */
class ListItemRenderer(presenter: BrowsePresenter) : SyncReload(presenter)
