/*
 * Shows the folders under one root as a file list and moves between them through a
 * BrowseController that the presenter hands back on request. createPresenterFactory builds the
 * controller, listener and bridge. The controller reports folder changes to
 * onBrowseControllerChanged, whose UI work waits in pendingAction until the fragment is started.
 * The saved argument config is applied only after data has loaded and the view is ready, through
 * pendingArgumentsAction and viewReady. Root chips, the title bar and the add button are refreshed
 * on load, sync and root-folder events.
 */
package app.drive.fragments

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.sync2.AnimationUtils
import app.base.BaseActivity
import browse.BrowseBridge
import browse.BrowseController
import browse.BrowseListener
import com.google.android.material.chip.Chip
import com.calralia.drive.R
import com.calralia.drive.sync.SyncManager
import com.calralia.drive.ui.activities.GalleryActivity
import com.calralia.drive.ui.activities.MainActivity
import errors.ErrorMessageFormatter
import events.FileInfoBottomSheet
import events.RootFoldersEvent
import events.SyncEvent
import ui.fileinfo.AbstractFileListFragment
import filelist.FileAction
import app.files.FileInfo
import app.drive.link.DeepLink
import link.runWhenReady
import app.settings.AppSettings
import model.RootIds
import model.RootType
import navigation.mainNavigation
import navigation.searchHandler
import navigation.titleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenters.BrowsePresenter
import state.ResultState
import util.darkTheme
import util.dpToPx
import util.showSnackbar
import util.visibilityOf

open class BrowseFilesFragment : AbstractFileListFragment(),
    BaseActivity.BackPressInterceptor,
    MainActivity.BackHandler,
    MainActivity.Dismissible {

    /**
     * Private root by default; the chips' checked state and the sync error lookups compare against
     * this id.
     */
    override val folderId: String = RootIds.get(RootType.Private)

    override val headerTitleRes: Int
        get() = R.string.title_files

    /**
     * Null when deepLinkScreen is null; otherwise the controller's current folder is turned into a
     * link for that screen.
     */
    override val currentFolderInfo: DeepLink?
        get() = deepLinkScreen?.let {
            browseController.currentFolder().toDeepLink(it)
        }

    override val deepLinkScreen: DeepLink.Screen? = DeepLink.Screen.DIRECTORY_PRIVATE

    protected open val isFabEnabled: Boolean = true

    /**
     * UI work from onBrowseControllerChanged that waits for onStart when the fragment was not yet
     * started; it holds at most one action, and each run clears it.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Set once runWhenReady has fired in onViewCreated; after that, onDataLoaded posts the
     * argument action directly instead of waiting again.
     */
    private var viewReady: Boolean = false

    /**
     * Built in createBrowseController to scroll to the configured position; the first load that
     * reaches it runs it and then clears it.
     */
    private var pendingArgumentsAction: (() -> Unit)? = null

    /**
     * Looked up from the presenter on every access, so it works only after the presenter factory
     * has been created.
     */
    private val browseController: BrowseController
        get() = presenter.send(BrowseController::class.java)

    private val isSubfolder: Boolean
        get() = browseController.currentFolder().parentId != null

    /**
     * True only for the root folder with no active search and no items; in that case sync
     * progress, not the loaded data, drives the loading and failure views.
     */
    private val displayEmpty: Boolean
        get() = !isSubfolder && !browseController.isSearchActive() && presenter.isEmpty()

    override fun saveSortOrder(sortOrder: Int) {
        AppSettings.putInt("com.calralia.drive.model.Settings.mSortOrderFile", sortOrder)
    }

    override fun loadSortOrder(): Int =
        AppSettings.getInt("com.calralia.drive.model.Settings.mSortOrderFile", 1)

    override fun createGalleryConfig(): GalleryActivity.Mode = GalleryActivity.Mode.BROWSE

    override fun onStart() {
        super.onStart()
        // Some UI actions need to be executed when the UI is visible.
        pendingAction?.let { it() }
        pendingAction = null
    }

    /**
     * A folder opens in place: the controller first gets an Add action carrying the recycler view,
     * which onDataLoaded later restores through lastAction, and then it gets the folder itself.
     */
    override fun onFileItemClick(v: View, file: FileInfo) {
        if (file.isDirectory) {
            val controller = presenter.send(BrowseController::class.java)
            controller.send(BrowseController.Action.Add(recyclerView))
            controller.send(file)
        } else {
            super.onFileItemClick(v, file)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the floating add button.
        if (needsBottomPadding()) {
            binding.fileInfoAdd.run {
                (layoutParams as CoordinatorLayout.LayoutParams).run {
                    // 16 dp above the edge when side navigation is present, 96 dp otherwise.
                    bottomMargin = dpToPx(if (mainNavigation().hasSideNavigation()) 16.0f else 96.0f)
                    binding.fileInfoAdd.layoutParams = this
                }
                visibility = View.VISIBLE
                setOnClickListener(::onAddFabClicked)
            }
        }
        // The title is set here only if data is already loaded; otherwise onLoadingStarted and
        // onDataLoaded set it.
        if (isReady() && presenter.isLoaded()) {
            updateTitle()
        }
        updateChips()
        // The sync error for this root is shown once the fragment is ready, and only from then on
        // may argument actions be posted directly.
        runWhenReady(this) {
            reportSyncError()
            viewReady = true
        }
    }

    override fun onLoadingStarted() {
        super.onLoadingStarted()
        updateTitle()
    }

    override fun onDataLoaded() {
        updateTitle()
        // This condition is the negation of displayEmpty, so the superclass's loaded handling is
        // skipped for an empty root.
        if (isSubfolder || !presenter.isEmpty() || browseController.isSearchActive()) {
            super.onDataLoaded()
        }
        browseController.lastAction()?.restore(recyclerView)
        // For an empty root with sync idle, or with this root already synced, the spinner and
        // failure views are hidden; while a sync runs and this root is not yet synced, loading
        // stays visible.
        if (displayEmpty && (!SyncManager.isRunning() || SyncManager.isSynced(folderId))) {
            hideLoading()
            hideFailedContainer()
        }
        // Applies the arguments once the view can handle them.
        val postPendingArguments = {
            view?.handler?.post {
                pendingArgumentsAction?.invoke()
                pendingArgumentsAction = null
            }
        }
        if (viewReady) {
            postPendingArguments()
        } else {
            runWhenReady(this) { postPendingArguments() }
        }
    }

    override fun onSyncClick() {
        val presenter = presenter
        // The controller is refreshed before the presenter is resumed with play.
        presenter.send(BrowseController::class.java).refresh()
        presenter.play()
    }

    override fun isPinned(): Boolean = browseController.isPinned()

    override fun onNavigateUp(): Boolean = browseController.navigateUp()

    protected open fun getTitleFor(controller: BrowseController): String =
        controller.title { getString(headerTitleRes) }

    override fun enterActionMode() {
        super.enterActionMode()
        hideAddFab()
    }

    override fun exitActionMode() {
        super.exitActionMode()
        showAddFab()
    }

    override fun getCurrentParentFileInfo(): FileInfo? =
        browseController.currentFolder()

    override fun onSyncEvent(event: SyncEvent) {
        super.onSyncEvent(event)
        // Only an empty root reacts here: Loading shows the spinner via onLoadingStarted, Failure
        // hides both the loading and failure views, and other states leave them alone. The chip
        // error icons are refreshed for every event.
        if (displayEmpty) {
            when (event.state) {
                is ResultState.Loading -> {
                    onLoadingStarted()
                }

                is ResultState.Failure -> {
                    hideLoading()
                    hideFailedContainer()
                }

                else -> Unit
            }
        }
        updateChipIcons()
    }

    /**
     * Delivered on the main thread; rebuilds the chips whenever the root folders change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRootFoldersEvent(@Suppress("UNUSED_PARAMETER") event: RootFoldersEvent) = updateChips()

    /**
     * The controller is created first because both the listener and the bridge wrap it.
     */
    override fun createPresenterFactory(): BrowsePresenter.PresenterFactory {
        val controller = createBrowseController()
        val listener = BrowseListener(controller)
        val bridge = BrowseBridge(presenter, controller)
        return BrowsePresenter.PresenterFactory(listener, bridge, controller)
    }

    override val recyclerPaddingListener: (RecyclerView) -> Unit get() = recyclerViewSetup

    fun createBrowseController(): BrowseController {
        // Config precedence is the saved argument config, then a deep link (an unresolved folder
        // link falls back to the default config), and finally the root given by folderId.
        val savedConfig = arguments?.get("argumentsConfig") as BrowseConfig?
        val deepLink = DeepLink.fromIntent(activity?.intent)
        val config = savedConfig ?: when {
            deepLink != null && deepLink.isFolder() && !deepLink.isResolved() -> BrowseConfig.defaultConfig()
            deepLink != null -> BrowseConfig.fromDeepLink(deepLink)
            else -> BrowseConfig.forRoot(folderId)
        }
        // Deferred because the selected position is read from the presenter, which has data only
        // after loading; onDataLoaded runs it.
        pendingArgumentsAction = {
            config.selectedPosition(presenter)?.let { scrollToPosition(it, true) }
        }
        return BrowseController(presenter, config) { onBrowseControllerChanged(it) }
    }

    fun canNavigateUp(): Boolean = browseController.canNavigateUp()

    private fun onAddFabClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // A pending bottom sheet action takes priority and is posted on the default EventBus
        // instead of opening the Add action.
        val action = FileInfoBottomSheet.Action.pending()
        if (action != null) {
            EventBus.getDefault().post(action)
        } else {
            // Add a new item to the current folder.
            val item = browseController.currentFolder()
            showFileAction(FileAction.Add, item)
        }
    }

    private fun reportSyncError() =
        // Always show the current sync error, if any.
        SyncManager.error(folderId)?.let {
            showError(ErrorMessageFormatter(it))
        }

    private fun onBrowseControllerChanged(controller: BrowseController) {
        // A folder without a remoteId resets the main navigation. Otherwise a snackbar names the
        // folder, but only when no action is already waiting, so a pending reset is never
        // replaced.
        if (controller.currentFolder().remoteId == null) {
            pendingAction = { mainNavigation().reset() }
        } else if (pendingAction == null) {
            val folderTitle = controller.title { getString(R.string.title_files) }
            val message = requireContext().getString(R.string.message_browsing_folder, folderTitle)
            pendingAction = { showSnackbar(binding.root, message, duration = 30) }
        }
        // Runs the action now if the fragment is started, otherwise in onStart.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    private fun setChipListener(chip: Chip, rootId: String) {
        chip.setOnClickListener { onChipClicked(rootId, it) }
    }

    private fun onChipClicked(rootId: String, @Suppress("UNUSED_PARAMETER") v: View) {
        // Clicking the chip of the current root does nothing; otherwise search and breadcrumbs are
        // cleared before the root is switched.
        if (folderId != rootId) {
            searchHandler().close()
            binding.breadcrumbs.clear()
            val navigationId = MainActivity.navigationIdFor(rootId)
            val fragment = MainActivity.browseFragmentFor(rootId)
            mainNavigation().switchRoot(navigationId, fragment)
        }
    }

    private fun showAddFab() = AnimationUtils.show(binding.fileInfoAdd, R.anim.fab_show)

    private fun hideAddFab() = AnimationUtils.hide(binding.fileInfoAdd, R.anim.fab_hide)

    private fun updateTitle() {
        titleBar()?.let { bar ->
            val title = getString(R.string.label_primary_folder, getTitleFor(browseController))
            bar.setTitle(title)
            bar.setNavigateUpVisible(browseController.canNavigateUp())
        }
    }

    private fun updateChips() {
        val hasPublic = visibilityOf(RootIds.isAvailable(RootType.Public))
        val hasShared = visibilityOf(RootIds.isAvailable(RootType.Shared))
        binding.chips.run {
            // The whole row is hidden when neither the public nor the shared root is available,
            // and then no listeners or checked states are set; the private chip has no visibility
            // toggle of its own.
            if (hasPublic != View.VISIBLE && hasShared != View.VISIBLE) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                val rootId = RootIds.get(RootType.Private)
                binding.chipPrivate.run {
                    isChecked = folderId == rootId
                    setChipListener(this, rootId)
                }
                binding.chipPublic.run {
                    RootIds.get(RootType.Public).let { rootId ->
                        visibility = hasPublic
                        isChecked = folderId == rootId
                        setChipListener(this, rootId)
                    }
                }
                binding.chipShared.run {
                    RootIds.get(RootType.Shared).let { rootId ->
                        visibility = hasShared
                        isChecked = folderId == rootId
                        setChipListener(this, rootId)
                    }
                }
                updateChipIcons()
            }
        }
    }

    private fun updateChipIcons() {
        // Each icon marks a root whose sync currently reports an error.
        binding.chipPrivate.isChipIconVisible = SyncManager.error(RootIds.get(RootType.Private)) != null
        binding.chipPublic.isChipIconVisible = SyncManager.error(RootIds.get(RootType.Public)) != null
        binding.chipShared.isChipIconVisible = SyncManager.error(RootIds.get(RootType.Shared)) != null
    }

    private val recyclerViewSetup: (RecyclerView) -> Unit = { recycler: RecyclerView ->
        super.recyclerPaddingListener(recycler)
        if (needsBottomPadding()) {
            recycler.run {
                val bottomSpace = requireContext().resources.getDimensionPixelSize(R.dimen.fab_list_padding_bottom)
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom + bottomSpace
                )
            }
        }
    }

    private fun needsBottomPadding(): Boolean {
        // A dark theme turns off both the add button setup and the extra list padding, even when
        // isFabEnabled is true.
        return isFabEnabled && !darkTheme(requireContext())
    }

    companion object
}
