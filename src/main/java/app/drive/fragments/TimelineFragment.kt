/*
 * Shows a timeline of file events grouped by time period, drawn with Compose inside a view-binding
 * layout, with a debounced search box, a per-root filter dialog and a refresh and night-mode menu.
 * onViewCreated wires up the search field, the filter button, the Compose content, the LiveData
 * observers and the menu. The Compose tree reads viewModel.timelineState and
 * TimelineRepository.loadState and rebuilds the list on each change, while load-state changes also
 * drive the view-side filter bar and spinner through updateFilterState. Tapping an entry that is a
 * DeepLink asks the view model for its status, then either replaces the current screen with a
 * folder fragment or shows a snackbar. The binding field is set in onCreateView and must exist
 * before any of the view helpers run.
 */
package app.drive.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calralia.drive.R
import com.calralia.drive.sync.SyncManager
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.widgets.ClearableEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.banner.Notice
import app.banner.Severity
import app.banner.bindBanner
import app.banner.hideBanner
import app.databinding.FilterRowBinding
import app.databinding.TimelineBinding
import app.drive.link.DeepLink
import app.items.FileItem
import app.items.FolderItem
import app.items.LinkItem
import app.items.ProgressItem
import app.items.SharedItem
import app.model.TimelineViewModel
import app.resources.ErrorMessageFormatter
import app.root.RootIds
import app.root.RootType
import app.timeline.TimelineRepository
import app.timeline.TimelineState
import app.ui.composables.AppTheme
import app.ui.composables.ItemContent
import app.ui.composables.ItemShape
import app.ui.composables.LazyColumnContent
import app.ui.composables.timelineEmptyItem
import app.ui.composables.timelineEraItem
import app.ui.composables.timelineEventItem
import app.ui.extensions.ScreenLink
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isLoggedIn
import app.ui.extensions.showSnackbar
import app.ui.extensions.textChanges
import app.ui.extensions.withContent
import app.ui.fileinfo.BaseFragment
import app.ui.helpers.requireMainActivity
import app.ui.helpers.requireNavigator
import state.ResultState
import app.sync2.FileTypes
import app.util.FocusEffect
import app.sync2.PathUtils
import app.util.PullToRefreshHost
import app.sync2.ViewAnimator
import app.util.dpFromPx
import app.util.isNightMode
import app.util.requiresInitialFocus
import app.util.showNightMode

/**
 * Extends BaseFragment with the timeline layout id, but onCreateView below inflates
 * TimelineBinding itself and returns its root.
 */
class TimelineFragment : BaseFragment(R.layout.fragment_timeline) {

    /**
     * Scoped to this fragment by viewModels(), so filters, search and timeline state survive
     * configuration changes but not removal of the fragment.
     */
    private val viewModel: TimelineViewModel by viewModels()

    /**
     * Assigned in onCreateView; any helper that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TimelineBinding

    /**
     * Holds the last dialog built by showFilterDialog; each call replaces the reference.
     */
    private var filterDialog: AlertDialog? = null

    /**
     * Folders and links get no status colour. Every other item uses its resolved content type's
     * background, falling back to R.color.image_color when FileTypes finds no type.
     */
    @ColorRes
    private fun getStatusColorRes(item: FileItem): Int? {
        when (item) {
            is FolderItem, is LinkItem -> return null
            else -> {
                return FileTypes.resolveContentType(item)?.backgroundColor ?: R.color.image_color
            }
        }
    }

    /**
     * Unlike the colour, folders and links are not excluded here; any item without a resolved
     * content type shows R.drawable.ic_file.
     */
    @DrawableRes
    private fun getStatusIconRes(item: FileItem): Int {
        return FileTypes.resolveContentType(item)?.drawableResource ?: R.drawable.ic_file
    }

    /**
     * Maps a group period to its header text; the else branch catches every period not named here
     * and labels it as the last 24 hours.
     */
    private fun getTimelineLabel(period: TimelineState.Group.Period): String {
        @StringRes
        val resourceId = when (period) {
            TimelineState.Group.Period.PERSISTENT -> R.string.timeline_group_persistent
            TimelineState.Group.Period.RECENTLY -> R.string.timeline_group_recently
            TimelineState.Group.Period.TODAY -> R.string.timeline_group_today
            TimelineState.Group.Period.LAST_HOUR -> R.string.timeline_group_last_hour
            TimelineState.Group.Period.LAST_7_DAYS -> R.string.timeline_group_last_7_days
            TimelineState.Group.Period.LAST_30_DAYS -> R.string.timeline_group_last_30_days
            else -> R.string.timeline_group_last_24_hours
        }

        return getString(resourceId)
    }

    /**
     * Builds FileInfoArguments from the deep link and puts them in a Bundle under the key
     * argumentsConfig. It then swaps in the root fragment that MainActivity picks for the link's
     * path.
     */
    private fun openFolderFragment(item: DeepLink.FileInfoItem) {
        val arguments = FileInfoArguments(
            origin = MainNavigation.History,
            path = item.path,
            rootId = item.rootId,
            searchQuery = item.searchQuery,
            selected = item.target
        )
        val extras = Bundle().apply {
            putParcelable("argumentsConfig", arguments)
        }
        // The slot id and the fragment are both derived from the same path, and replaceFragment
        // uses that id.
        val id = MainActivity.getRootFragmentId(item.path)
        val fragment = MainActivity.createRootFragment(item.path)
        val navigator = requireNavigator()
        fragment.arguments = extras
        navigator.replaceFragment(id, fragment)
    }

    /**
     * Only DeepLink items react to taps. The view model reports through the callback whether the
     * target can be opened: true navigates to it, and false explains the failure in a snackbar.
     */
    private fun handleItemStatus(item: FileItem) {
        if (item !is DeepLink)
            return

        val link = item.getNavArguments()
        val onResult: (Boolean) -> Unit = { status ->
            if (status) {
                openFolderFragment(link)
            } else {
                showItemSnackbar(link)
            }
        }
        viewModel.setItemStatus(link, onResult)
    }

    /**
     * Stops the loading spinner before showing the error banner.
     */
    private fun showErrorState(e: Throwable) = binding.run {
        ViewAnimator.fadeOut(loading)
        showErrorMessage(e)
    }

    private fun onEmpty() {
    }

    /**
     * Clears any error banner and asks TimelineRepository to hide its content; it is passed as the
     * callback to PullToRefreshHost in Timeline.
     */
    private fun hideContentView() = binding.run {
        content.root.hideBanner()
        TimelineRepository.hideContent()
    }

    /**
     * Edits a copy of viewModel.rootFilters, so checkbox changes stay pending until Apply and are
     * dropped on Cancel or dismissal.
     */
    private fun showFilterDialog() {
        val filters = viewModel.rootFilters.toMutableMap()
        // keys fixes the row order, and labels and checked states are indexed by the same
        // positions. This holds because the copied map iterates its keys and values in one order.
        val keys = filters.keys.toList()
        val values = keys.map { key ->
            when (RootIds[key]) {
                RootType.Private -> R.string.drive_name_tab_personal
                RootType.Public -> R.string.drive_name_tab_public
                RootType.Shared -> R.string.drive_name_tab_shared
                else -> throw IllegalArgumentException()
            }.let(::getString)
        }
        val checked = filters.values.toTypedArray()
        // Inflated without a parent because the container becomes the dialog's custom view.
        val container = layoutInflater.inflate(
            R.layout.fragment_timeline_dialog,
            null
        ) as ViewGroup
        for ((position, key) in keys.withIndex()) {
            layoutInflater.inflate(
                R.layout.fragment_timeline_dialog_item,
                container,
                false
            ).also { view ->
                val binding = FilterRowBinding.bind(view)
                binding.checkbox.setChecked(checked[position])
                binding.label.setText(values[position])
                // The hint is shown only for roots that RootIds reports as known.
                binding.hint.visibility = if (RootIds.isKnownRoot(key))
                    View.VISIBLE
                else
                    View.GONE
                // Stores the row's checkbox state in the pending selection
                val toggleFilter = { filters[key] = binding.checkbox.isChecked }
                binding.checkbox.setOnCheckedChangeListener { _, _ -> toggleFilter() }
                // Tapping anywhere on the row flips the checkbox too. The change listener above
                // also fires on that toggle, and both paths write the same checked value.
                binding.root.setOnClickListener {
                    binding.checkbox.toggle()
                    toggleFilter()
                }
                container.addView(view)
            }
        }

        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.drive_dialog_timeline_filters_title)
            setView(container)
            // Apply pushes the edited map to the view model, reloads, and updates the filter
            // buttons.
            setPositiveButton(R.string.button_apply_text) { _, _ ->
                viewModel.applyFilter(filters)
                viewModel.refresh()
                updateFilterButtons()
            }
            setNegativeButton(R.string.button_cancel_text) { _, _ ->

            }
        }

        // The dialog is created and shown at once, and the reference is kept in filterDialog.
        filterDialog = builder.create().also { dialog ->
            dialog.show()
        }
    }

    /**
     * Runs on every statusIcons change: it hides the filter bar when the view model says it is not
     * shown, then always fades the spinner in.
     */
    private fun updateFilterVisibility() = binding.run {
        val isVisible = viewModel.isFilterShown
        if (!isVisible) {
            ViewAnimator.fadeOut(filters)
        }
        ViewAnimator.fadeIn(loading)
    }

    /**
     * Runs on each loadState change: the spinner goes away, then the bar is shown with its buttons
     * set for the current roots.
     */
    private fun updateFilterState() = binding.run {
        ViewAnimator.fadeOut(loading)

        // With nothing to list and no filter on, the bar stays hidden, but the spinner has
        // already faded out above.
        if (viewModel.isEmpty && !viewModel.isFilterShown)
            return@run

        ViewAnimator.fadeIn(filters)
        // With two root filters the button is visible; with one it is hidden.
        rootFilterButton.visibility = if (viewModel.rootFilters.size > 1)
            View.VISIBLE
        else
            View.GONE
        searchButton.visibility = if (RootIds.isSearchEnabled())
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Any IME action on the search field only hides the keyboard. Returning true marks the action
     * as handled, and the query itself is sent by the debounced text flow.
     */
    private fun onSearchEditorAction(
        editText: ClearableEditText,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        editText.hideKeyboard()
        return true
    }

    /**
     * A link with a target reports a missing file; one without reports a folder that cannot be
     * read or does not exist. Either way, the path's display name is inserted into the message.
     */
    private fun showItemSnackbar(item: DeepLink.FileInfoItem) {
        val resourceId = if (item.target != null)
            R.string.error_could_not_find_requested_file
        else
            R.string.error_could_not_open_folder_no_read_permission_or_exists
        val subject = PathUtils.getDisplayName(item.path, item.rootId)
        val formattedMessage = getString(resourceId, subject)
        showSnackbar(binding.root, 0, formattedMessage)
    }

    /**
     * Turns the throwable into readable text with ErrorMessageFormatter, wraps it in a string
     * resource and binds it as an ERROR notice on the content area's banner.
     */
    private fun showErrorMessage(e: Throwable) = binding.run {
        val formatter = ErrorMessageFormatter(e)
        val formattedMessage = requireContext().getString(
            R.string.platform_info_calendar_internal_error, formatter.format(requireContext())
        )
        bindBanner(
            content.root,
            requireContext(),
            Notice(Severity.ERROR, formattedMessage)
        )
    }

    private fun updateFilterButtons() = binding.run {
        val enabled = !viewModel.isFilterActive
        filterButton.isActivated = enabled
        rootFilterButton.isActivated = enabled
    }

    /**
     * Root composable set on the ComposeView; it hosts Screen.
     */
    @Composable
    private fun Navigation() {
        Screen()
    }

    @Composable
    private fun Screen() {
        // timelineState may be null before the view model emits; loadState starts from
        // ResultState.Idle, so the first composition already has a value.
        val state = viewModel.timelineState.observeAsState()
        val loadState = TimelineRepository.loadState.observeAsState(ResultState.Idle())
        AppTheme {
            Scaffold { padding ->
                Timeline(state.value, loadState.value, padding)
            }
        }
    }

    /**
     * Draws either the grouped list or the empty view, with the pull-to-refresh indicator on top.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Timeline(
        state: TimelineState?, loadState: ResultState<*>, padding: PaddingValues
    ) {
        // With nothing to list and the filter bar hidden, nothing is composed while a reload is
        // running.
        if (viewModel.isEmpty && !viewModel.isFilterShown && loadState is ResultState.Loading)
            return

        val hasError = loadState is ResultState.Failure
        val listState = rememberLazyListState()
        val firstItemFocusRequester = remember { FocusRequester() }
        // Pull-to-refresh is disabled while the load state is a Failure; keying the remembered
        // lambda on hasError rebuilds it when that changes.
        val refreshEnabled = remember(hasError) { { !hasError } }
        val pullToRefreshState = rememberPullToRefreshState(
            enabled = refreshEnabled
        )
        PullToRefreshHost(pullToRefreshState) { hideContentView() }
        // Bottom padding for the empty view: the navigation bar's bottom inset in pixels converted
        // to dp, or 0 when the root has no insets yet.
        val bottomInset = ViewCompat.getRootWindowInsets(binding.root)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.bottom
            ?.let(Int::dpFromPx)
            ?: 0f
        // Only the first rendered entry receives the initial focus
        var focusFirstItem = requiresInitialFocus(requireContext())
        firstItemFocusRequester.FocusEffect()
        Box(
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Whenever isEmpty is false, timelineState must already hold a value, because the list
            // reads it with !!.
            if (!viewModel.isEmpty) {
                LazyColumnContent(
                    state = listState,
                    modifier = Modifier.fillMaxWidth(),
                    items = state!!.groups.flatMap { group ->
                        val header = ItemContent(
                            key = group.period.toString(),
                            keyId = group.period.hashCode(),
                            content = {
                                val label = getTimelineLabel(group.period)
                                timelineEraItem(label)
                            }
                        )
                        // Entry keys come from the entry's data id, so every entry needs a
                        // non-null id. ItemShape.of gets the entry's position and the group size,
                        // for example index 0 of 3 for the first entry of a three-entry group.
                        val items = group.entries.mapIndexed { index, item ->
                            ItemContent(
                                key = item.data.id!!.toString(),
                                keyId = item.hashCode(),
                                content = {
                                    val eventIcon = item.type.icon
                                    val connectorStyle = ItemShape.of(index, group.entries.size)
                                    val statusIconRes = getStatusIconRes(item)
                                    val statusColorRes = getStatusColorRes(item)
                                    val label = item.type.label
                                    val isShared = item is SharedItem
                                    val modifier = if (focusFirstItem)
                                        Modifier.focusRequester(firstItemFocusRequester)
                                    else
                                        Modifier
                                    val progress = if (item is ProgressItem) item.progress else null
                                    timelineEventItem(
                                        eventIcon, statusIconRes, modifier, connectorStyle,
                                        statusColorRes, label, isShared, progress
                                    ) { handleItemStatus(item) }
                                    focusFirstItem = false
                                }
                            )
                        }
                        // Each group flattens to its header followed by its entries: a group with
                        // two entries becomes three list items, header, entry 0 and entry 1.
                        listOf(header) + items
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                )
            } else {
                // The empty view is made vertically scrollable and padded above the navigation
                // bar, and it is told whether a filter is shown and whether loading failed.
                timelineEmptyItem(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = bottomInset.dp),
                    viewModel.isFilterShown,
                    hasError
                )
            }
            // Drawn last inside the Box, so the refresh indicator sits above the list or empty
            // view at the top centre.
            PullToRefreshContainer(
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    /**
     * Inflates TimelineBinding with no parent and returns its root; binding is assigned here,
     * before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimelineBinding.inflate(inflater)
        return binding.root
    }

    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireMainActivity().setTitle(R.string.drive_name_tab_timeline)
        // All wiring runs against the fresh binding and the view lifecycle, so it is repeated for
        // each new view.
        this.binding.apply {
            // Clearing the field sends null to search rather than an empty string.
            search.onTextClearedListener = object : ClearableEditText.OnTextClearedListener {
                override fun onTextCleared() {
                    viewModel.search(null)
                }
            }
            search.setOnEditorActionListener { v, actionId, event ->
                onSearchEditorAction(
                    this.search,
                    v,
                    actionId,
                    event
                )
            }
            // Only the text present after a 500 ms pause reaches search: typing r, e, p quickly
            // sends only rep. The flow is collected in the view lifecycle scope, so collection
            // stops when the view is destroyed.
            search.textChanges()
                .debounce(500)
                .onEach { query ->
                    viewModel.search(query.toString())
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            filterButton.setOnClickListener {
                showFilterDialog()
            }

            compose.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed,
                // matching the view-bound observers below.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    Navigation()
                }
            }

            // Both observers are tied to viewLifecycleOwner: statusIcons changes show the spinner,
            // and loadState changes settle the filter bar.
            val setup = {
                viewModel.statusIcons.observe(viewLifecycleOwner) { _ ->
                    updateFilterVisibility()
                }
                TimelineRepository.loadState.observe(viewLifecycleOwner) { _ ->
                    updateFilterState()
                }
            }
            // For a logged-in user, a reload starts first and the observers attach inside
            // withContent; otherwise they attach at once.
            if (isLoggedIn) {
                viewModel.refresh()
                withContent {
                    setup()
                }
            } else {
                setup()
            }

            updateFilterButtons()

            // Registered with viewLifecycleOwner at RESUMED, so the menu is present only while the
            // fragment is resumed and is removed along with the view.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.timeline_menu, menu)
                }

                // Refresh is offered only when there is content; the night mode item is visible
                // only when the context reports night mode.
                override fun onPrepareMenu(menu: Menu) {
                    menu.findItem(R.id.menu_item_refresh)?.apply {
                        isVisible = !viewModel.isEmpty
                    }
                    menu.findItem(R.id.menu_item_night_mode).isVisible = requireContext().isNightMode
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // Refresh drops all filters, hides the filter bar and starts a sync on the
                        // IO dispatcher with an empty completion block.
                        R.id.menu_item_refresh -> {
                            viewModel.clearFilters()
                            ViewAnimator.fadeOut(binding.filters)
                            SyncManager.launchSync(Dispatchers.IO) { }
                            return true
                        }
                        // Opens the night mode screen for the timeline.
                        R.id.menu_item_night_mode -> {
                            requireContext().showNightMode(ScreenLink.Screen.TIMELINE)
                            return true
                        }
                        else -> {
                            return false
                        }
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

}
