/*
 * Shows one folder's entries in a list, with a separate placeholder list while loading, an empty
 * state, a failed container, an error banner and a search bar that slides with scrolling.
 * onViewCreated binds the views, gets the presenter, builds spacing and adapters, wires the lists
 * and then follows the presenter's state: Idle and Loading lead to onLoadingStarted, and Success
 * leads to onDataLoaded. A request to reach a row that is off screen records the smallest
 * requested position and pauses item animations. After a short delay the list fades out, and
 * ScrollCallback scrolls, restores the animator and can highlight the row. Bus events are handled
 * only between onStart and onStop.
 */
package ui.fileinfo

import app.adapters.DefaultFilesAdapter
import adapters.FilesAdapter
import adapters.LoadingRecyclerAdapter
import decoration.SpacingDecoration
import errors.ErrorMessageFormatter
import state.ResultState
import presenters.BrowsePresenter
import app.settings.AppSettings
import link.LinkPresenter
import app.banner.BannerViews
import app.banner.Notice
import app.banner.Severity
import events.BottomSheetInteractionEvent
import events.ConfigEvent
import events.DeepLinkEvent
import events.InfoEvent
import app.bottomsheet.NetworkEvent
import events.SyncEvent
import app.drive.fragments.BrowseImagesFragment
import app.drive.link.DeepLink
import common.Dimens
import ui.SnackbarUtils
import app.core.VersionInfo
import app.sync2.AnimationUtils
import app.sync2.ColorAnimator as ColorUtils
import app.sync2.Handlers
import utils.TranslationCallback
import app.sync2.ViewAnimator
import utils.resolveColorAttr
import com.calralia.drive.R
import com.calralia.drive.sync.FolderSync
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import databinding.BrowseViewModel
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the folder id, header title, adapter, empty-state screen and presenter
 * callbacks, and may override the state hooks.
 */
abstract class FileInfoBaseFragment : BaseFragment(R.layout.fragment_browse_infostore),
    FilesAdapter.Listener {

    protected lateinit var binding: BrowseViewModel
    protected lateinit var viewModel: BrowsePresenter
    protected lateinit var filesAdapter: FilesAdapter
    private lateinit var loadingRecyclerAdapter: LoadingRecyclerAdapter
    private lateinit var recyclerSpacing: SpacingDecoration
    private lateinit var loadingRecyclerSpacing: SpacingDecoration

    /**
     * Sync events are matched against this id, and prefetching is skipped while FolderSync reports
     * this id as syncing.
     */
    protected abstract val folderId: String

    /**
     * Holds the animator that suspendItemAnimations removed from the list, until
     * restoreItemAnimator puts it back.
     */
    private var savedItemAnimator: RecyclerView.ItemAnimator? = null

    private fun animateItemHighlight(it: Int) {
        // Only an item currently bound to a DefaultFilesAdapter.BaseViewHolder is highlighted: off
        // screen (not laid out yet) or with another holder type, there is none.
        val viewHolder = binding.fileInfoList.findViewHolderForAdapterPosition(it) as? DefaultFilesAdapter.BaseViewHolder ?: return
        // Fades the card background from colorSurface to colorSurfaceContainerHighest over 500 ms.
        ColorUtils.animateColor(
            view = viewHolder.cardView,
            propertyName = "cardBackgroundColor",
            startColor = requireContext().resolveColorAttr(R.attr.colorSurface),
            endColor = requireContext().resolveColorAttr(com.google.android.material.R.attr.colorSurfaceContainerHighest),
            duration = 500L
        )
    }

    private fun scrollToPendingPosition() {
        // Puts the pending row 32 dp (SCROLL_THRESHOLD) below the list's top.
        // ScrollCallback.onStart calls this before restoreItemAnimator resets the pending
        // position.
        filesAdapter.layoutManager.scrollToPositionWithOffset(pendingScrollPosition, SCROLL_THRESHOLD)
    }

    /**
     * Scroll at or stop at the specific position.
     * Highlight the item for better reference
     */
    protected fun scrollToPosition(position: Int, highlight: Boolean = false) {
        // The list uses this same layout manager (see setupRecyclerView), so the visible range
        // read here is the list's own.
        val layoutManager = filesAdapter.layoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        val isInFirstSection = position == 0 && firstVisiblePosition == 0
        // Catches the last row when it sits just past the last visible row. For example, with 20
        // rows and row 18 the last visible one, position 19 matches and is scrolled to directly.
        val isInLastSection = position == layoutManager.itemCount - 1 && position == lastVisiblePosition + 1
        val withinView = firstVisiblePosition <= position && position <= lastVisiblePosition

        // While a delayed scroll is waiting, even a visible position takes the delayed path. Its
        // position is then merged with the waiting one, so the smallest request wins.
        val isScrollScheduled = pendingScrollPosition != Int.MAX_VALUE
        val isVisible = (withinView || isInFirstSection || isInLastSection) && !isScrollScheduled

        // With rows 3 to 9 visible and nothing pending, position 5 is only highlighted. Position
        // 15 goes through the delayed fade.
        if (isVisible) {
            if (isInFirstSection || isInLastSection) {
                filesAdapter.layoutManager.scrollToPosition(position)
            }
            if(highlight) animateItemHighlight(position)
        } else {
            scrollToPositionAfterDelay(position, highlight)
        }
    }

    /**
     * Scrolls to a bound item that has no download URL yet,
     * unless the folder is syncing or its entries are loading.
     */
    private fun prefetchOnScroll(dx: Int, dy: Int) {
        // Acts only when the bound listener reports direction 1 for row dx. A null state counts as
        // not loading.
        if (dy == 1 && !FolderSync.isSyncing(folderId)) {
            val canLoadNextPage = viewModel.state.value.let { it !is ResultState.Loading }
            if (canLoadNextPage) {
                val isLastPageLoaded = viewModel.items[dx].let { it.downloadUrl != null }
                if (!isLastPageLoaded) scrollToPosition(dx)
            }
        }
    }

    /** Position waiting for a delayed scroll; Int.MAX_VALUE when none is pending. */
    private var pendingScrollPosition = Int.MAX_VALUE

    /**
     * One handler for all delayed scrolls, so each new request can cancel the fade that is still
     * waiting.
     */
    private var delayHandler = Handlers.create()

    private fun scrollToPositionAfterDelay(position: Int, highlight: Boolean) {
        // The position is recorded here. The fade reads pendingScrollPosition rather than this
        // argument, so after requests for 15 and then 12, row 12 is the one scrolled to.
        suspendItemAnimations(position)
        // Cancels any fade posted by an earlier request that has not run yet, so only the latest
        // timer fires.
        delayHandler.removeCallbacksAndMessages(null)
        Handlers.postDelayed(SHORT_ANIM_TIME, delayHandler) {
            val recycler = binding.fileInfoList
            ViewAnimator.fadeOut(recycler, 120L, listener = ScrollCallback(this, recycler, highlight))
        }
    }

    private fun applySpacing(mode: Int) {
        // The image-browsing subclass gets its own spacing. Only the main list's spacing receives
        // recyclerPaddingListener.
        val isImageFragment = this is BrowseImagesFragment
        recyclerSpacing.update(mode, isImageFragment, recyclerPaddingListener)
        loadingRecyclerSpacing.update(mode, isImageFragment)
    }

    private fun setLayoutMode(mode: Int) {
        // Mode 1 means grid, and any other stored value means rows. Both adapters get the same
        // mode, so the placeholders match the real rows.
        val layoutMode = if (mode == 1) FilesAdapter.LayoutMode.GRID else FilesAdapter.LayoutMode.ROWS
        filesAdapter.setLayoutMode(layoutMode)
        loadingRecyclerAdapter.setLayoutMode(layoutMode)
    }

    private fun updateTitle() {
        val activity = requireActivity()
        // The info-store header gives an empty activity title. Any other header is formatted into
        // drive_title.
        val titleRes = if (headerTitleRes == R.string.section_header_info_store) {
            ""
        } else {
            activity.getString(R.string.drive_title, activity.getString(headerTitleRes))
        }
        activity.title = titleRes
    }

    private fun suspendItemAnimations(requestedPosition: Int) {
        // Because the idle value is Int.MAX_VALUE, the first request always sets this. Later
        // requests keep whichever position is smaller.
        pendingScrollPosition = min(requestedPosition, pendingScrollPosition)
        // Save and disable the item animator while the delayed scroll is pending
        if (binding.fileInfoList.itemAnimator != null) {
            savedItemAnimator = binding.fileInfoList.itemAnimator
            binding.fileInfoList.itemAnimator = null
        }
    }

    /**
     * Must run before initAdapters, because applyLayoutMode reaches applySpacing, which uses both
     * decorations.
     */
    private fun initSpacingDecorations() {
        val recyclerSectionHeaderRes = SpacingDecoration.Companion
        recyclerSpacing = SpacingDecoration(binding.fileInfoList)
        loadingRecyclerSpacing = SpacingDecoration(binding.fileInfoListLoading)
    }

    private fun observeViewModel() {
        // The span count is set before attach, so the presenter has it when it binds to the
        // adapter's data source.
        viewModel.setSpanCount(spanCount)
        viewModel.attach(requireActivity(), filesAdapter.dataSource, provideCallbacks = { getFileInfoCallbacks() })
        // Sets the first visibility without animation, before any state arrives. States other than
        // Idle, Loading and Success change nothing here.
        showContent(0)
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ResultState.Idle -> { showEmptyState() }
                is ResultState.Loading -> { showEmptyState() }
                is ResultState.Success -> { showErrorState() }
                else -> {}
            }
        }
    }

    private fun showContent(duration: Long) {
        // With no entries, the empty container may fade in and the search bar fades out. Otherwise
        // the status views go and the search bar fades in.
        if (viewModel.isEmpty()) {
            showEmptyContainerIfEmpty(duration)
            hideContent(duration)
        } else {
            fadeOutStatusViews(duration)
            showBottomPanel(duration)
        }
    }

    private fun restoreItemAnimator() {
        binding.fileInfoList.itemAnimator = savedItemAnimator
        // Resets to the idle value, so the next scrollToPosition can act at once on visible rows.
        pendingScrollPosition = Int.MAX_VALUE
    }

    private fun hideErrorView() {
        BannerViews.fadeOut(binding.errorBanner.root)
    }

    /**
     * Moves the search bar up with the list and resets it when it is hidden
     * or the list is back at the top.
     */
    private fun translateSearchBarOnScroll(dy: Int): ConstraintLayout {
        val container = binding.searchBar.root

        // The bar snaps back when it is hidden, or when the list is back at offset 0 while the bar
        // is still shifted.
        if (container.visibility == View.GONE ||
            (binding.fileInfoList.computeVerticalScrollOffset() == 0 && container.translationY != 0F)
        ) {
            container.translationY = 0F
        } else {
            val min = -1F * container.height
            val current = container.translationY
            // Clamped between minus the bar's height and 0. For a 120 px bar at -30, dy 50 gives
            // -80 and dy 100 gives -120. A scroll back by dy -200 gives 0.
            val value = kotlin.math.min(0F, current + -1 * dy)
            container.translationY = max(value, min)
        }
        return container
    }

    open fun showEmptyContainerIfEmpty(duration: Long) {
        // Called when the presenter has no entries. The empty container fades in only when loading
        // finished with Success, not while Idle or Loading.
        val isEmpty = viewModel.state.value is ResultState.Success
        if (isEmpty) ViewAnimator.fadeIn(binding.fileInfoEmpty.fileInfoEmptyContainer, duration)
    }

    /**
     * Runs on Success and after a configuration event. Subclasses may override it to change what a
     * finished load shows.
     */
    protected open fun showErrorState() {
        onDataLoaded()
    }

    /** The list has loaded: the loading list goes, the entries or the empty state show. */
    protected open fun onDataLoaded() {
        hideLoading()
        showContent(120L)
    }

    /**
     * Runs for both Idle and Loading.
     */
    protected open fun showEmptyState() {
        onLoadingStarted()
    }

    /** The list is loading: the status views go, the loading list shows after a moment. */
    protected open fun onLoadingStarted() {
        fadeOutStatusViews(120L)
        showLoadingDelayed()
    }

    /** The list's presenter ([viewModel]), as the lists name it. */
    protected val presenter: BrowsePresenter
        get() = viewModel

    /** The list of the entries. */
    protected val recyclerView: RecyclerView
        get() = binding.fileInfoList

    /** True once the list's presenter is there (from onViewCreated on). */
    protected fun isReady(): Boolean = isViewModelBound()

    /**
     * Nothing happens here when the adapter reports a list update.
     */
    override fun onListUpdated() {}

    private val entryPoint = InfostoreDownload.EntryPoint

    override fun getEntryPoint(): InfostoreDownload {
        return entryPoint
    }

    /**
     * Resolved in onViewCreated through a ViewModelProvider scoped to this fragment.
     */
    private val viewModelClass: Class<out BrowsePresenter> = BrowsePresenter::class.java
    protected open fun getViewModelClass(): Class<out BrowsePresenter> { return viewModelClass }

    /**
     * The AppSettings key that stores the chosen layout mode.
     */
    protected open val displayModeKey = "com.calralia.drive.ui.fragments.root.FileInfoListFragment.DisplayMode"

    /**
     * By default this returns titleRes, which is 0, so with no stored mode the list starts in
     * rows.
     */
    protected open fun getTitleRes(): Int { return titleRes }
    protected abstract val headerTitleRes: Int

    /**
     * These empty-state texts and the icon are read once, in onViewCreated. When the secondary
     * text is null, the message view keeps its layout text.
     */
    private val iconRes = R.drawable.ic_browser_filled
    protected open fun getIconRes() = iconRes
    private val primaryTextRes = R.string.string_empty_list_info
    protected open fun getPrimaryTextRes() = primaryTextRes
    private var titleRes = 0
    private var secondaryTextRes: Int? = null
    protected open fun getSecondaryTextRes() = secondaryTextRes

    protected abstract fun getEmptyStateConfig(): DeepLink.Screen?
    protected abstract fun getFileInfoCallbacks(): BrowsePresenter.PresenterFactory

    protected fun hasEmptyStateConfig(): Boolean {
        return getEmptyStateConfig() != null
    }

    fun isViewModelActive(): Boolean {
        // The initialization check comes first, so calling this before onViewCreated returns false
        // instead of throwing.
        return ::viewModel.isInitialized && viewModel.isActive()
    }

    protected fun isViewModelBound(): Boolean {
        return ::viewModel.isInitialized
    }

    protected fun refreshSpacing() {
        // Reapplies spacing for the stored mode without changing the adapters' layout.
        applySpacing(resolveDisplayMode())
    }

    protected fun applyLayoutMode(mode: Int) {
        setLayoutMode(mode)
        applySpacing(mode)
    }

    /**
     * Passed to the presenter before it attaches.
     */
    protected open val spanCount: Int get() = 1

    protected abstract fun createFilesAdapter(): FilesAdapter
    protected open fun initAdapters() {
        filesAdapter = createFilesAdapter()
        // The bound listener's (position, direction) pair arrives as prefetchOnScroll's (dx, dy).
        filesAdapter.setOnItemBoundListener { position, direction -> prefetchOnScroll(position, direction) }
        loadingRecyclerAdapter = LoadingRecyclerAdapter(requireContext())
        // Must follow the creation of both adapters, because setLayoutMode uses both.
        applyLayoutMode(resolveDisplayMode())
    }

    private fun resolveDisplayMode(): Int {
        return AppSettings.getInt(
            key = displayModeKey,
            defaultValue = getTitleRes()
        )
    }

    protected open fun setupRecyclerView() {
        // The adapter owns the layout manager, so visibility checks and scrolls go through
        // filesAdapter.layoutManager.
        binding.fileInfoList.layoutManager = filesAdapter.layoutManager
        binding.fileInfoList.adapter = filesAdapter
        binding.fileInfoList.isNestedScrollingEnabled = false
        binding.fileInfoList.setHasFixedSize(true)

        binding.fileInfoList.addItemDecoration(recyclerSpacing)
        // Each vertical scroll moves the search bar by the same amount.
        binding.fileInfoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                translateSearchBarOnScroll(dy)
            }
        })
        binding.fileInfoListLoading.layoutManager = loadingRecyclerAdapter.layoutManager
        binding.fileInfoListLoading.adapter = loadingRecyclerAdapter
        binding.fileInfoListLoading.addItemDecoration(loadingRecyclerSpacing)
    }

    protected open fun showLoadingDelayed() {
        // Posted on loadingHandler, so a load that finishes within 200 ms is cancelled by
        // hideLoading and the placeholders never appear.
        Handlers.postDelayed(200L, loadingHandler) {
            ViewAnimator.fadeIn(binding.fileInfoListLoading)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only while started. The adapter rebinds here so rows reflect
        // anything that changed while stopped.
        EventBus.getDefault().register(this)
        filesAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The steps below run in order: decorations before adapters, adapters before the recycler
        // setup, and all of them before the state observer.
        binding = BrowseViewModel.bind(view)
        binding.fileInfoEmpty.fileInfoEmptyImage.setImageResource(getIconRes())
        binding.fileInfoEmpty.fileInfoEmptyTitle.setText(getPrimaryTextRes())
        getSecondaryTextRes()?.let { binding.fileInfoEmpty.fileInfoEmptyMessage.setText(it) }

        viewModel = ViewModelProvider(this).get(getViewModelClass()) as BrowsePresenter
        updateTitle()
        initSpacingDecorations()
        initAdapters()
        setupRecyclerView()
        observeViewModel()
        AnimationUtils.runLayoutAnimation(binding.fileInfoList, 300L)
    }

    protected fun showError(errorDelegate: ErrorMessageFormatter) {
        val level = Severity.ERROR
        val message = errorDelegate.format(requireContext())
        // The banner's dismiss callback fades the banner out.
        val binder = Notice(level, message, { hideErrorView() })
        BannerViews.bind(binding.errorBanner.root, requireContext(), binder)
    }

    private var loadingHandler = Handlers.create()

    protected fun hideLoading() {
        // Cancels a placeholder fade-in that has not run yet, then fades out the loading list.
        loadingHandler.removeCallbacksAndMessages(null)
        ViewAnimator.fadeOut(binding.fileInfoListLoading, 120L)
    }

    /** Refreshes the list for this folder and shows or hides the error banner */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSyncEvent(event: SyncEvent) {
        // Events for other folders are ignored. The adapter rebinds even for skipped events,
        // before the state is checked.
        if (event.folderId != folderId) return
        filesAdapter.notifyDataSetChanged()
        when (event.state) {
            is SyncEvent.Skipped -> { return }
            is ResultState.Failure -> { showError(ErrorMessageFormatter.from(event)!!) }
            else -> { hideErrorView() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBottomSheetInteractionEvent(event: BottomSheetInteractionEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNetworkEvent(event: NetworkEvent) {
        // Rebinds every row whenever a network event arrives.
        filesAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onInfoEvent(event: InfoEvent) {
        // The snackbar stays until dismissed with the OK action.
        SnackbarUtils.show(binding.root, Snackbar.LENGTH_INDEFINITE, message = event.message, actionRes = android.R.string.ok)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onDeepLinkEvent(event: DeepLinkEvent) {
        val deepLinkVM = viewModel.get(LinkPresenter::class.java)
        // Only the fragment showing the link's folder acts on it. That fragment sets its adapter
        // as the pending attach target before opening the link.
        val shouldBeReceiver = isViewModelBound() && event.link.folderId == deepLinkVM.currentFolder.id
        if (shouldBeReceiver) {
            deepLinkVM.setPendingAction(LinkPresenter.Action.Attach(filesAdapter))
            deepLinkVM.open(event.link)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onConfigEvent(event: ConfigEvent) {
        if (AppSettings.isConfigured()) {
            // Runs only once the app is configured. After reloading, showErrorState hides the
            // loading list and shows content.
            viewModel.reload()
            showErrorState()
        }
    }

    fun showBottomPanel(duration: Long) {
        ViewAnimator.fadeIn(binding.searchBar.root, duration)
    }

    /** Fade out all status views like empty, error and loading information */
    protected fun fadeOutStatusViews(duration: Long) {
        ViewAnimator.fadeOut(binding.fileInfoSearchEmpty, duration)
        ViewAnimator.fadeOut(binding.fileInfoSearchReady, duration)
        ViewAnimator.fadeOut(binding.fileInfoEmpty.fileInfoEmptyContainer, duration)
        ViewAnimator.fadeOut(binding.fileInfoFailed.fileInfoFailedContainer, duration)
    }

    protected fun showFailedContainer() {
        ViewAnimator.fadeIn(binding.fileInfoFailed.fileInfoFailedContainer, 120L)
    }

    protected fun hideFailedContainer() {
        ViewAnimator.fadeOut(binding.fileInfoFailed.fileInfoFailedContainer, 120L)
    }

    fun hideContent(duration: Long) {
        ViewAnimator.fadeOut(binding.searchBar.root, duration)
    }

    /**
     * Each call adds browse_end_extra_padding to the list's current top padding.
     */
    protected open val recyclerPaddingListener: (RecyclerView) -> Unit = {
        val extraRecyclerPadding = requireContext().resources.getDimensionPixelSize(R.dimen.browse_end_extra_padding)
        it.updatePadding(top = it.paddingTop + extraRecyclerPadding)
    }

    companion object {
        /**
         * Read from the platform's short animation time when the companion is first used. It is
         * the delay before a scroll's fade starts.
         */
        private val SHORT_ANIM_TIME = VersionInfo.getApplication().resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        private val SCROLL_THRESHOLD = Dimens.dp(32)
        const val GRID_SPAN_COUNT = 8
    }

    class ScrollCallback(val fragment: FileInfoBaseFragment, val recycler: RecyclerView, val showHighlight: Boolean) : TranslationCallback(){
        override fun onEnd() {
            // Read before restoreItemAnimator resets the pending position to Int.MAX_VALUE, so the
            // highlight targets the row that was scrolled to.
            val position = fragment.pendingScrollPosition
            fragment.restoreItemAnimator()
            if (showHighlight) {
                fragment.animateItemHighlight(position)
            }
        }

        override fun onStart() {
            // Scrolls as the fade begins, so the jump happens while the list is fading.
            fragment.scrollToPendingPosition()
        }
    }
}
