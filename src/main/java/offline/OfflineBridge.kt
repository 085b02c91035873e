package offline

import presenters.BrowsePresenter
import presenters.SyncReload

/** Loads the offline list again after each sync. */
class OfflineBridge(presenter: BrowsePresenter) : SyncReload(presenter)
