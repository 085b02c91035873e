package recent

import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the recently opened list again after each sync. */
class RecentLoader(presenter: BrowsePresenter) : SyncReload(presenter)
