/*
 * Base for a screen that lists files: it wires the list header's display and sort buttons,
 * pull-to-refresh syncing, a selection action mode with copy, move, delete, export and retry,
 * several import paths (media picker, content picker, document scan, camera, drag and drop, paste)
 * that all end in the import dialog, a toolbar menu, and event-bus handlers. Selection lives in
 * the view model: the action mode's callbacks flip its selecting flag, and each selection change
 * invalidates the mode so its menu is rebuilt. Launchers are registered when the fragment is
 * constructed, permission requests are built in onCreate, and routers and the action-mode callback
 * are built in onViewCreated. Subclasses supply the parent folder, gallery config and the many
 * overridable hooks.
 */
package ui.fileinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.DeleteAction
import app.actions.GuardAction
import app.adapters.DefaultFilesAdapter
import app.adapters.FilesAdapterBase
import app.camera.CameraRouter
import app.core.AppContext
import app.drive.fragments.AddSheetContent
import app.drive.fragments.BrowseImagesFragment
import app.drive.fragments.BrowseRecentlyOpenedFragment
import app.drive.fragments.FavoritesFragment
import app.drive.fragments.FileFolderSheetContent
import app.drive.fragments.OfflineFilesFragment
import app.drive.fragments.QuotaCheck
import app.drive.fragments.SearchFragment
import app.drive.fragments.SearchScope
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.BottomSheetEventState
import app.events.GuardEvent
import app.events.SyncBlockedEvent
import events.SyncEvent
import app.export.ExportHelper
import app.files.FileInfo
import app.guard.GuardHelper
import app.main.galleryHost
import app.ui.helpers.requireMainActivity
import app.ui.helpers.requireNavigator
import app.model.FilterType
import app.scan.ScanRouter
import app.settings.RootIds
import app.settings.RootType
import app.settings.AppSettings as Settings
import app.sync.status.SyncFailed
import app.drive.link.DeepLink
import app.ui.setBottomNavVisible
import app.util.ClipboardHelper
import app.sync2.FileIntents
import app.util.PermissionRequest
import app.util.SdkVersions
import app.util.ShareUtils
import app.util.logAction
import app.viewmodels.FilesViewModel
import app.viewmodels.search.SearchViewModel
import app.viewmodels.state.FolderNavigation
import com.calralia.drive.R
import app.sync.SyncPlanner
import com.calralia.drive.ui.activities.CopyActivity
import com.calralia.drive.ui.activities.GalleryActivity
import com.calralia.drive.ui.activities.MoveActivity
import com.calralia.drive.ui.activities.ScanResultActivity
import com.calralia.drive.ui.activities.TextEditorActivity
import com.calralia.drive.ui.activities.dialogs.DeleteOrCancelDialogActivity
import com.calralia.drive.ui.activities.dialogs.EncryptedFileRequest
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity
import com.calralia.drive.ui.activities.dialogs.FileActionDialogActivity
import com.calralia.drive.ui.activities.dialogs.GuardLoginDialogActivity
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity
import com.calralia.drive.ui.activities.dialogs.InsufficientQuotaDialogActivity
import com.calralia.drive.ui.activities.dialogs.SetNameDialogActivity
import com.calralia.drive.ui.activities.dialogs.SortDialogActivity
import presenters.BrowsePresenter
import java.util.ArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the refresh listener of the swipe layout and as the adapter's listener, so click,
 * long-click and check callbacks from list rows arrive here. Subclasses must provide
 * createGalleryConfig.
 */
abstract class AbstractFileListFragment : FileInfoBaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    FilesAdapterBase.Listener {
    /**
     * Both routers are created once, in the first onViewCreated, and kept across later view
     * recreations; the bottom-sheet handlers use them, so those events need onViewCreated to have
     * run.
     */
    private lateinit var cameraRouter: CameraRouter
    private lateinit var scanRouter: ScanRouter
    /**
     * Built in onCreate, where requireActivity is available; the permission asked for is
     * READ_MEDIA_IMAGES (or READ_MEDIA_VIDEO) from Android T on and READ_EXTERNAL_STORAGE before
     * it.
     */
    private lateinit var addImagesPermission: PermissionRequest
    private lateinit var addVideosPermission: PermissionRequest
    private lateinit var accessVideoLocationPermission: PermissionRequest
    private lateinit var accessImagesLocationPermission: PermissionRequest

    /**
     * Shared by move and copy. It sends the selected ids, folderId as the root id and, only when a
     * parent exists, the parent's db id. The result goes to dialogResultLauncher, which ends the
     * selection whatever the result code.
     */
    private fun putFileIdsAndLaunch(intent: Intent) {
        val selectedFileInfos = viewModel.selectedIds()
        val fileInfo = getCurrentParentFileInfo()
        intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_IDS", selectedFileInfos)
        intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", folderId)
        fileInfo?.let {
            intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", it.dbId)
        }

        dialogResultLauncher.launch(intent)
    }

    /**
     * Returning true for ACTION_DRAG_STARTED is what makes the framework keep sending this drag's
     * later events, the drop included, to the view. Every other action except a drop returns
     * false.
     */
    private fun handleDragEvent(view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> return true
            DragEvent.ACTION_DROP -> {
                // Permissions for the dropped content URIs are kept in a field, not a local,
                // because they must outlive this call until onDragImportResult releases them.
                dragAndDropPermissions = requireActivity().requestDragAndDropPermissions(event)
                val clipItems = FileIntents.clipItems(event.clipData)
                showImportDialog(getCurrentParentFileInfo(), clipItems, true, dragImportLauncher)
                return true
            }

        }
        return false
    }


    /**
     * The lambdas only read the lateinit requests when the launcher calls back, which is after
     * onCreate has assigned them; the launchers themselves must be created now, at construction.
     */
    private val addImagesPermissionLauncher = PermissionRequest.Factory.create(this) { addImagesPermission }
    private val addVideosPermissionLauncher = PermissionRequest.Factory.create(this) { addVideosPermission }
    private val accessVideoLocationPermissionLauncher =
        PermissionRequest.Factory.create(this) { accessVideoLocationPermission }
    private val accessImagesLocationPermissionLauncher =
        PermissionRequest.Factory.create(this) { accessImagesLocationPermission }

    // The result launchers are registered in this order; keep it stable.
    private val scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onScanResult(it)
    }
    /**
     * Only a result that carries data is handed on, to the gallery host if one exists; the result
     * code is not checked.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onGalleryResult(it)
    }
    private val importUriLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onGetContentResult(it)
    }
    private val getContentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onContentPicked(it)
    }
    /**
     * Picks several images or videos at once and delivers the chosen URIs as a list, which is
     * empty when the user backs out.
     */
    private val multipleFilesLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
            onMultipleFilesSelected(it)
        }
    private val importFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    /**
     * Paste imports come back here so the clipboard can be cleared, but only after a successful
     * import.
     */
    private val pasteImportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPasteResult(it)
    }
    /**
     * Drag imports come back here so the drop's URI permissions can be released, whatever the
     * result.
     */
    private val dragImportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDragImportResult(it)
    }

    /**
     * Default toolbar menu that getMenuResId returns unless a subclass overrides it.
     */
    private val sortMenuResId: Int = R.menu.menu_sort_order

    /**
     * Move, copy and delete dialogs report back here; any result closes the selection.
     */
    private val dialogResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDialogResult(
            it
        )
    }

    private var sortDialogLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSortResult(it)
    }

    /**
     * Created in onViewCreated before any startActionMode call, so each view gets a callback bound
     * to its own binding.
     */
    private lateinit var actionModeCallback: ActionMode.Callback
    private fun initActionModeCallback() {
        actionModeCallback = object : ActionMode.Callback {
            // Set false on create and true on destroy; onPrepareActionMode returns at once while
            // true, so an invalidation that arrives after the mode closed leaves the old menu
            // alone.
            private var destroyed = false
            // True only when folderId is the global root id and the view model is global or its
            // folder navigation is active; it matches isInGlobalRoot.
            private fun isGlobalRootSelection(): Boolean {

                return folderId == RootIds.get(RootType.Global) && (viewModel.isGlobal() || viewModel.get(
                    FolderNavigation::class.java
                ).isActive())
            }

            // Each operation is started first and logged after; select-all only widens the
            // selection and keeps the mode open. The method returns true for every id, unknown
            // ones included.
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    R.id.action_copy -> {
                        startCopy()
                        Unit.logAction("start copy for ${viewModel.selectedFileInfos()}")

                    }

                    R.id.action_delete -> {
                        startDelete()
                        Unit.logAction("start delete for ${viewModel.selectedFileInfos()}")
                    }

                    R.id.action_move -> {
                        startMove()
                        Unit.logAction("start move for ${viewModel.selectedFileInfos()}")
                    }

                    R.id.action_export ->  {
                        startExport()
                        Unit.logAction("start export for ${viewModel.selectedFileInfos()}")
                    }

                    R.id.action_retry -> {
                        retryFailedUploads()
                        Unit.logAction("start retry for ${viewModel.selectedFileInfos()}")
                    }
                    R.id.action_select_all_files -> {
                        selectAllItems()

                    }
                    R.id.action_cancel -> closeActionMode()
                }
                return true
            }

            // Swipe refresh is disabled so a pull cannot start a sync while items are selected.
            // hideKeyboard runs after enterActionMode and also sets the view model's selecting
            // flag and hides the bottom navigation.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                destroyed = false
                mode?.menuInflater?.inflate(R.menu.menu_selection, menu)
                enterActionMode()
                binding.swipe.isEnabled = false
                hideKeyboard()
                return true
            }


            // Undoes onCreateActionMode: swipe is re-enabled, and exitActionMode clears the
            // selecting flag and shows the bottom navigation again.
            override fun onDestroyActionMode(mode: ActionMode?) {
                destroyed = true

                binding.swipe.isEnabled = true
                exitActionMode()
            }

            // Called again on each invalidateActionMode, which the selection observer triggers, so
            // visibility and title follow every selection change.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                if (destroyed) return true
                val selectedIds = viewModel.selectedFileInfos()
                val selectedCount = selectedIds.size
                val hasSelection = selectedCount > 0

                // The retry check uses all(): for an empty selection it is true, which is why every
                // visibility rule below also requires hasSelection.
                // Retry shows only when every selected item is an error or retry entry, while one
                // such item is enough to hide move, copy and export.
                val anyImport: Boolean = selectedIds.all { it.isErrorOrRetry }
                // Example: two selected items, one a failed upload and one ordinary non-virtual
                // file, outside the global root: anyImport is false, anyRetry is true, so move,
                // copy, export and retry are hidden and only delete shows.
                val anyVirtualFolder: Boolean = selectedIds.any { viewModel.isVirtualFolder(it) }
                val isInGlobal = isGlobalRootSelection()
                val anyRetry: Boolean = selectedIds.any { it.isErrorOrRetry }
                // copyItem holds the move item: move hides for virtual folders, the global root
                // and retry entries, while copy ignores virtual folders.
                val copyItem = menu?.findItem(R.id.action_move)
                copyItem?.isVisible = hasSelection && !anyVirtualFolder && !isInGlobal && !anyRetry

                val copyAction = menu?.findItem(R.id.action_copy)
                copyAction?.isVisible = hasSelection && !isInGlobal && !anyRetry


                val deleteItem = menu?.findItem(R.id.action_delete)
                deleteItem?.isVisible = hasSelection && !anyVirtualFolder

                val exportItem = menu?.findItem(R.id.action_export)
                exportItem?.isVisible =
                    hasSelection && !anyRetry

                val retryItem = menu?.findItem(R.id.action_retry)
                retryItem?.isVisible = hasSelection && anyImport

                // scanItem holds select-all-files, whose visibility does not depend on the
                // selection: it shows unless the view model already reports all items.
                val scanItem = menu?.findItem(R.id.action_select_all_files)
                scanItem?.isVisible =
                    !viewModel.isAll()

                // The title counts the selection, for example 3 for three selected items, in the
                // string's format.
                mode?.title =
                    getString(R.string.title_selection_mode_fmt, selectedCount)
                return true
            }

        }
    }

    /**
     * Parent folder for new content. With the default null, every import path stops before the
     * import dialog, bottom-sheet actions other than messages do nothing, and move or copy launch
     * without a parent id.
     */
    protected open fun getCurrentParentFileInfo(): FileInfo? {
        return null
    }

    /** The list's adapter, as its display mode and scroll position are read. */
    private val fileList
        get() = filesAdapter

    private fun applyDisplayMode(mode: Int) = applyLayoutMode(mode)

    /** The list's stored sort id (sign = direction, see [updateSortButton]). */
    open fun loadSortOrder(): Int = Settings.getInt("com.calralia.drive.model.Settings.mSortOrderFile", 1)

    /** The list's sort id, which the presenter starts its list with. */
    override val spanCount: Int
        get() = loadSortOrder()

    /** True while the list shows the results of a search. */
    protected open val isSearching: Boolean
        get() = (viewModel as? SearchViewModel)?.searchState()?.query() != null

    /** The deep-link screen of this list; null for a list without a link of its own. */
    open val deepLinkScreen: DeepLink.Screen?
        get() = getDisplayMode()

    /** [deepLinkScreen] under the name some lists give it. */
    protected open fun getDisplayMode(): DeepLink.Screen? = null

    /** [folderId] under the name some lists give it: the global root unless they name another. */
    protected open fun getSettingsScope(): String = RootIds.get(RootType.Global)

    /**
     * Also the key for every SyncPlanner query, the root id sent with move and copy, and the first
     * half of the global-root check; by default it is the global root id.
     */
    override val folderId: String
        get() = getSettingsScope()

    /** [headerTitleRes] under the name some lists give it. */
    override val headerTitleRes: Int
        get() = getTitleRes()

    /** [displayModeKey] under the name some lists give it. */
    protected open fun getPreferenceKey(): String = super.displayModeKey

    /**
     * setDisplayMode stores the chosen mode under this key.
     */
    override val displayModeKey: String
        get() = getPreferenceKey()

    /** The empty state's texts under the names some lists give them. */
    protected open fun getEmptyMessageRes(): Int = super.getPrimaryTextRes()

    override fun getPrimaryTextRes(): Int = getEmptyMessageRes()

    protected open fun getSubtitleRes(): Int? = super.getSecondaryTextRes()

    override fun getSecondaryTextRes(): Int? = getSubtitleRes()

    /** The list's presenter, which the part a list gives to load it again (its renderer) reloads. */
    protected fun getRendererConfig(): BrowsePresenter = presenter

    private fun deepLinkTarget(): DeepLink.Screen? = deepLinkScreen

    /** The link to the folder this list shows; null for a list that shows no folder of its own. */
    open val currentFolderInfo: DeepLink?
        get() = null

    /** The empty state of the list's screen. */
    override fun getEmptyStateConfig(): DeepLink.Screen? = deepLinkScreen

    /** The parts of the list's presenter (its source first); none unless the list gives them. */
    protected open fun createPresenterFactory(): BrowsePresenter.PresenterFactory = createListAdapter()

    /** [createPresenterFactory] under the name some lists give it. */
    protected open fun createListAdapter(): BrowsePresenter.PresenterFactory = BrowsePresenter.PresenterFactory()

    /**
     * The chain runs getFileInfoCallbacks to createPresenterFactory to createListAdapter to an
     * empty factory; overriding either hook changes the result, and createPresenterFactory wins
     * when both are overridden.
     */
    override fun getFileInfoCallbacks(): BrowsePresenter.PresenterFactory = createPresenterFactory()

    /** Opens the sheet of [type] (the add sheet, or an entry's) for [fileInfo]. */
    protected fun showFileAction(type: FileInfoType, fileInfo: FileInfo) = openFileInfoDialog(type, fileInfo)

    /** Back clears the list's search text first; true when it did. */
    open fun shouldIntercept(): Boolean {
        val input = binding.searchInput
        // Null and empty text both mean there is nothing to clear, so back is left to the caller.
        if (input.text.isNullOrEmpty()) return false
        input.text = null
        return true
    }

    /** A selection starts (the action mode shows). */
    protected open fun enterActionMode() {}

    /** The user asked for a sync of the list: it syncs as a pull to refresh does. */
    protected open fun onSyncClick() = onRefresh()

    /** [FragmentState.Active] beside a side navigation, where the list has no bottom bar to hide. */
    protected open fun currentState(): FragmentState =
        if (requireNavigator().hasSideNavigation()) FragmentState.Active else FragmentState.Default

    /**
     * Holds the permissions of the latest drop from ACTION_DROP until the drag import dialog
     * returns; a newer drop replaces the reference.
     */
    private var dragAndDropPermissions: DragAndDropPermissions? = null

    /**
     * The slideshow item, captured in onPrepareMenu; it stays null until the menu is first
     * prepared, and updateSelectAllVisibility does nothing until then.
     */
    private var selectAllMenuItem: MenuItem? = null

    /**
     * The button's icon and description name the mode a tap switches to; in BrowseImagesFragment
     * the grid shows a list icon instead of the table icon.
     */
    private fun initDisplayModeToggle() {
        val display = binding.listHeader.display

        val updateDisplayModeIcon = {
            if (fileList.isGrid()) {
                display.contentDescription = getString(R.string.status_display_list)
                display.setImageResource(
                    if (this is BrowseImagesFragment) {
                        R.drawable.ic_format_list_bulleted
                    } else {
                        R.drawable.ic_table_large
                    }
                )
            } else {
                display.contentDescription = getString(R.string.status_display_grid)
                display.setImageResource(R.drawable.ic_view_grid)
            }
        }

        updateDisplayModeIcon()

        display.setOnClickListener {
            // A grid switches to mode 0 and anything else to mode 1; the icon is refreshed
            // afterwards by reading isGrid again, so it follows whatever applyDisplayMode left.
            if (fileList.isGrid()) {
                setDisplayMode(0)
            } else {
                setDisplayMode(1)
            }
            updateDisplayModeIcon()
        }
    }

    /**
     * Applies the mode at once and stores it under displayModeKey.
     */
    private fun setDisplayMode(mode: Int) {
        applyDisplayMode(mode)
        Settings.putInt(displayModeKey, mode)
    }

    /**
     * Writes the same key that loadSortOrder reads; a subclass that overrides one of them must
     * override the other to keep them paired.
     */
    protected open fun saveSortOrder(sortOrder: Int) {
        Settings.putInt("com.calralia.drive.model.Settings.mSortOrderFile", sortOrder)
    }

    /**
     * The parameter is a sort id, not a column count. The sign of toSortId's result picks the
     * arrow and its absolute value picks the label; for example -3 gives the descending icon and
     * the last-modified label. Any absolute value outside 1 to 5 throws.
     */
    private fun updateSortButton(spanCount: Int) {
        val order = FilesViewModel.toSortId(spanCount)
        val button = binding.listHeader.sort

        val iconRes = if (order > 0) R.drawable.ic_sort_ascending else R.drawable.ic_sort_descending
        button.setIcon(ContextCompat.getDrawable(requireContext(), iconRes))
        val key = when (abs(order)) {
            1 -> R.string.sort_option_name
            2 -> R.string.sort_option_size
            3 -> R.string.sort_option_lastModifiedDate
            4 -> R.string.sort_option_creationDate
            5 -> R.string.sort_option_type
            else -> throw kotlin.IllegalArgumentException("invalid sort id: $order")

        }
        button.setText(key)
    }

    /**
     * onPrepareMenu looks up recap, sync, stop, select, select-all and share without null checks,
     * so any menu returned here must contain all of those items.
     */
    protected open fun getMenuResId(): Int {
        return sortMenuResId
    }

    /**
     * An empty list (the picker was closed without a choice) shows no dialog.
     */
    private fun onMultipleFilesSelected(uris: List<Uri>) {
        if (uris.isEmpty()) return
        showImportDialog(
            getCurrentParentFileInfo(),
            uris
        )
    }

    /**
     * Needs both the result intent and a data URI; a result without either is ignored.
     */
    private fun onGetContentResult(it: ActivityResult) {
        val intent = it.data ?: return
        val uri = intent.data ?: return
        showImportDialogForUri(getCurrentParentFileInfo(), uri)
    }

    /**
     * Called by the camera router with the URI of the captured photo.
     */
    private fun onUriSelected(uri: Uri) {
        showImportDialogForUri(getCurrentParentFileInfo(), uri)
    }
    /**
     * Only a successful scan whose intent yields result URIs reaches the import dialog.
     */
    private fun onScanResult(it: ActivityResult) {
        if (it.resultCode != Activity.RESULT_OK) return
        val uris = it.data?.let { intent -> ScanResultActivity.readResultUris(intent) } ?: return
        showImportDialog(getCurrentParentFileInfo(), uris)

    }

    private fun onGalleryResult(it: ActivityResult) {
        val intent = it.data ?: return
        galleryHost()?.onGalleryResult(intent)
    }

    /**
     * The whole result intent of the content picker is used as the base of the import dialog's
     * intent, rather than a single URI taken from it.
     */
    private fun onContentPicked(result: ActivityResult?) {
        val intent = result?.data ?: return
        showImportDialogIntent(getCurrentParentFileInfo(), intent)
    }

    /**
     * The dialog receives the current sort id and returns the chosen one to onSortResult.
     */
    private fun initSortButton() {

        updateSortButton(spanCount)
        binding.listHeader.sort.setOnClickListener {
            val intent = Intent(context, SortDialogActivity::class.java).apply {
                putExtra("EXTRA_SORT_ID", spanCount)
            }
            sortDialogLauncher.launch(intent)
        }
    }

    /**
     * The two media permission requests are built here, once the activity is reachable; their
     * launchers were already registered when the fragment was constructed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addImagesPermission = PermissionRequest(
            requireActivity(),
            if (SdkVersions.isAtLeastT()) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE",
            addImagesPermissionLauncher,
            ::onAddImagesPermissionResult,
            R.string.permission_media_rationale
        )
        addVideosPermission = PermissionRequest(
            requireActivity(),
            if (SdkVersions.isAtLeastT()) "android.permission.READ_MEDIA_VIDEO" else "android.permission.READ_EXTERNAL_STORAGE",
            addVideosPermissionLauncher,
            ::onAddVideosPermissionResult,
            R.string.permission_media_rationale
        )
    }

    /**
     * The action-mode callback is built before the view model is asked whether a selection is in
     * progress, so a recreated view can restart the mode with the new callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDisplayModeToggle()
        initSortButton()
        initActionModeCallback()

        binding.swipe.setOnRefreshListener(this)

        if (viewModel.isSelecting()) {
            requireMainActivity().startActionMode(actionModeCallback)
        }

        // Each selection change rebuilds the action mode's menu and restores the list's scroll
        // position.
        viewModel.selectedFlow().observe(viewLifecycleOwner) {
            onAllSelectionChanged()
        }

        // Bound to the view's lifecycle at RESUMED, so the menu is present only while the view is
        // resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_share -> {
                        // The same rule as the item's visibility, checked again on click; a null
                        // deep link shares nothing.
                        if (ShareUtils.isShareAvailable(requireContext()) && isSearching) {
                            createDeepLink()?.let {
                                ShareUtils.share(requireContext(), it)
                            }
                        }
                    }

                    R.id.action_stop -> SyncPlanner.stop()

                    R.id.action_sync, R.id.action_recap -> onRefresh()

                    R.id.action_search ->
                        requireNavigator().navigate(SearchFragment(), searchScopeArgs())

                    R.id.action_select -> {
                        requireMainActivity().startActionMode(actionModeCallback)
                    }

                    R.id.action_select_all -> {
                        viewModel.selectAll()
                        requireMainActivity().startActionMode(actionModeCallback)
                    }

                    R.id.action_slideshow -> {
                        // first throws when no entry is an archive or can be thumbnailed; the item
                        // relies on updateSelectAllVisibility showing it only when more than one
                        // such entry exists.
                        val firstMedia = viewModel.fileInfos().first { it.isArchive || it.isThumbnailable }
                        startGallery(firstMedia, true)
                    }

                    else -> return false
                }
                return true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(getMenuResId(), menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // At most one of recap, sync and stop shows: stop while syncing, sync when not
                // syncing but active, recap when neither.
                menu.findItem(R.id.action_recap).isVisible =
                    !SyncPlanner.isSyncing(folderId) && !SyncPlanner.isActive(folderId)
                menu.findItem(R.id.action_sync).isVisible =
                    !SyncPlanner.isSyncing(folderId) && SyncPlanner.isActive(folderId)
                menu.findItem(R.id.action_stop).isVisible =
                    SyncPlanner.isSyncing(folderId)
                menu.findItem(R.id.action_select).isVisible = !viewModel.isEmpty()
                menu.findItem(R.id.action_select_all).isVisible = !viewModel.isEmpty()
                menu.findItem(R.id.action_share).isVisible =
                    ShareUtils.isShareAvailable(requireContext()) && isSearching
                selectAllMenuItem = menu.findItem(R.id.action_slideshow)
                updateSelectAllVisibility()
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Creating the routers only once keeps their registrations and any pending scan state
        // across view recreation.
        if (!::cameraRouter.isInitialized) {
            cameraRouter = CameraRouter(this, ::onUriSelected)
            scanRouter = ScanRouter(this, ::startScanResult, ::onScanCancelled)
        }

        binding.fileInfoList.setOnDragListener { view, event ->
            handleDragEvent(view, event)
        }

    }
    /**
     * A pending blocked-sync event is reposted instead of syncing, which leads onSyncBlockedEvent
     * to show the no-network message; the spinner is turned off. Otherwise the spinner starts and
     * the sync runs for folderId on the main dispatcher.
     */
    override fun onRefresh() {
        val pendingSync = SyncBlockedEvent.pending()
        if (pendingSync != null) {
            binding.swipe.isRefreshing = false
            EventBus.getDefault().post(pendingSync)
        } else {
            binding.swipe.isRefreshing = true
            SyncPlanner.launch(Dispatchers.Main) {
                SyncPlanner.runSync(folderId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateRefreshState()
    }

    override fun onSyncEvent(event: SyncEvent) {
        super.onSyncEvent(event)
        updateRefreshState()
    }

    /**
     * Only turns the spinner off; onRefresh is the one place that turns it on. Called on resume
     * and on each sync event so it stops once the folder is no longer syncing.
     */
    private fun updateRefreshState() {
        if (SyncPlanner.isSyncing(folderId).not()) {
            binding.swipe.isRefreshing = false
        }
    }

    private fun onScanCancelled() {
        scanRouter.cleanUp()
    }

    /**
     * A failed sync status blocks selection and shows the failure's message instead. The first
     * long click starts the action mode and then selects the item; while selecting, a long click
     * is treated as a plain click on the row.
     */
    override fun onFileLongClick(view: View, fileInfo: FileInfo) {
        val status = SyncPlanner.status()
        if (status is SyncFailed) {
            ErrorDialogActivity.show(requireContext(), status.message, 108)
            return
        }
        if (!viewModel.isSelecting()) {
            requireActivity().startActionMode(actionModeCallback)
            viewModel.select(fileInfo)
        } else {
            view.performClick()
        }
    }

    override fun onFileCheckedChanged(view: View, fileInfo: FileInfo, checked: Boolean) {
        if (checked) {
            viewModel.select(fileInfo)
        } else {
            // Removing the last selected item closes the action mode first, so no empty selection
            // mode is left open.
            if (viewModel.isOnlySelected(fileInfo)) {
                requireMainActivity().finishActionMode()
            }
            viewModel.deselect(fileInfo)
        }
    }

    /**
     * Routed through onItemClick to onFileItemClick, so a subclass can override either.
     */
    override fun onFileClick(view: View, fileInfo: FileInfo) = onItemClick(view, fileInfo)

    /** A tap on an entry, under the name some lists give it: [onFileItemClick]. */
    protected open fun onItemClick(view: View, fileInfo: FileInfo) = onFileItemClick(view, fileInfo)

    /**
     * The media check comes first, so an entry that is both encrypted and thumbnailable opens in
     * the gallery.
     */
    protected open fun onFileItemClick(view: View, fileInfo: FileInfo) {
        if (fileInfo.isArchive || fileInfo.isThumbnailable) {
            startGallery(fileInfo)
        } else if (fileInfo.isEncrypted) {
            GuardLoginDialogActivity.show(requireContext(), GuardAction.Open, fileInfo)
            Unit.logAction("start decrypt for $fileInfo")
        } else {
            FileActionDialogActivity.launchForFile(requireContext(), FileActionDialogActivity.FileAction.OPEN, fileInfo)
            Unit.logAction("start open for $fileInfo")
        }
    }

    /**
     * A pending blocked sync takes precedence over showing the entry's sheet.
     */
    override fun onFileOpened(fileInfo: FileInfo) {
        val pendingSync = SyncBlockedEvent.pending()
        if (pendingSync != null) {
            EventBus.getDefault().post(pendingSync)
        } else {
            openFileInfoDialog(FileInfoType.FileFolder, fileInfo)
        }
    }

    protected abstract fun createGalleryConfig(): GalleryActivity.ConfigType

    /**
     * The gallery gets the stored sort id, the search query only when the view model is a
     * SearchViewModel, the starting entry (which may be null) and showAll, true for the global
     * view or a virtual or active folder navigation.
     */
    private fun startGallery(fileInfo: FileInfo?, isSearch: Boolean = false) {
        val sortId = spanCount
        val searchQuery = if (viewModel is SearchViewModel) {
            (viewModel as SearchViewModel).searchState().query()
        } else {
            null
        }
        val showAll = viewModel.isGlobal() ||
            viewModel.get(FolderNavigation::class.java).let { it.isVirtual() || it.isActive() }
        val config = GalleryActivity.Config(
            createGalleryConfig(), sortId, searchQuery, fileInfo, showAll, isSearch
        )


        val intent = Intent(requireContext(), GalleryActivity::class.java).apply {
            putExtra("EXTRA_CONFIG", config)
        }
        galleryLauncher.launch(intent)
        requireActivity().overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )

    }

    /**
     * Lets the user pick several openable documents of the given type, any type by default.
     */
    private fun startGetContentActivity(mimeType: String = "*/*") {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mimeType
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        getContentLauncher.launch(intent)
    }

    /**
     * Passes this fragment as the listener, so row events come back to the methods here.
     */
    override fun createFilesAdapter(): FilesAdapterBase {
        return DefaultFilesAdapter(requireContext(), viewModel, this)
    }

    /**
     * In the global root the sheet treats the folder as virtual; the dialog is tagged with its
     * class's simple name.
     */
    protected fun openFileInfoDialog(type: FileInfoType, fileInfo: FileInfo) {
        val folderType = if (isInGlobalRoot()) {
            FolderType.VirtualFolder
        } else {
            FolderType.Folder
        }

        val dialog = when (type) {
            FileInfoType.Add -> FileInfoDialogFactory.create(fileInfo, AddSheetContent::class.java, folderType)
            FileInfoType.FileFolder -> FileInfoDialogFactory.create(fileInfo, FileFolderSheetContent::class.java, folderType)
        }
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    private fun isInGlobalRoot(): Boolean {
        return folderId == RootIds.get(RootType.Global) && (viewModel.isGlobal() || viewModel.get(
            FolderNavigation::class.java
        ).isActive())
    }

    /**
     * Example: FavoritesFragment in the global view gives filter Favorite with no path, account or
     * share token. Account and share token are sent only for a real folder, one whose navigation
     * is neither virtual nor active.
     */
    private fun searchScopeArgs() = run {
        val folderNavigation = if (viewModel.isGlobal()) null else viewModel.get(FolderNavigation::class.java)
        val currentFolder = folderNavigation?.currentFolder()
        val path = if (folderNavigation != null && currentFolder != null) currentFolder.path else null
        val account =
            if (folderNavigation != null && currentFolder != null && !folderNavigation.isVirtual() && !folderNavigation.isActive()) currentFolder.account else null
        val shareToken =
            if (folderNavigation != null && currentFolder != null && !folderNavigation.isVirtual() && !folderNavigation.isActive()) currentFolder.shareToken else null
        val filterType = when (this) {
            is BrowseImagesFragment -> FilterType.Images
            is FavoritesFragment -> FilterType.Favorite
            is OfflineFilesFragment -> FilterType.Offline
            is BrowseRecentlyOpenedFragment -> FilterType.Recent
            else -> null
        }
        SearchScope(filterType, path, account, shareToken).toArgs()
    }

    /**
     * Granted opens the system photo picker when available and the content picker for images
     * otherwise; a denial asks for the rationale or, when permanently denied, opens app settings,
     * and any other result does nothing.
     */
    private fun onAddImagesPermissionResult(request: PermissionRequest, result: PermissionRequest.Result) {
        if (result.isGranted()) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppContext.get())) {
                startMediaPicker(ActivityResultContracts.PickVisualMedia.ImageOnly)
            } else {
                startGetContentActivity("image/*")
            }
        } else if (result.shouldShowRationale()) {
            addImagesPermission.showRationale()
        } else if (result.isPermanentlyDenied()) {
            addImagesPermission.openAppSettings()
        }
    }

    /**
     * Same flow as for images, for videos.
     */
    private fun onAddVideosPermissionResult(request: PermissionRequest, result: PermissionRequest.Result) {
        if (result.isGranted()) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppContext.get())) {
                startMediaPicker(ActivityResultContracts.PickVisualMedia.VideoOnly)
            } else {
                startGetContentActivity("video/*")
            }
        } else if (result.shouldShowRationale()) {
            addVideosPermission.showRationale()
        } else if (result.isPermanentlyDenied()) {
            addVideosPermission.openAppSettings()
        }
    }

    /**
     * The scan router is marked handled before the result screen launches, and the result comes
     * back to onScanResult.
     */
    private fun startScanResult(c: Uri, uri: Uri) {
        val intent = Intent(context, ScanResultActivity::class.java)
        intent.putExtra("EXTRA_SOURCE", c)
        intent.putExtra("EXTRA_RESULT", uri)
        scanRouter.markHandled()
        scanResultLauncher.launch(intent)

    }

    /**
     * By default the dialog's result goes to importFileLauncher; drag and paste pass their own
     * launchers so they can release permissions or clear the clipboard.
     */
    private fun showImportDialog(
        parentFileInfo: FileInfo?,
        uris: List<Uri>,
        isFileDrag: Boolean = false,
        resultLauncher: ActivityResultLauncher<Intent> = importFileLauncher
    ) {
        val intent = Intent().apply {
            if (isFileDrag) ImportDialogActivity.markFromDrag(this)
            ImportDialogActivity.putUris(this, uris)
        }
        showImportDialogIntent(parentFileInfo, intent, resultLauncher)

    }

    private fun showImportDialogForUri(
        parentFileInfo: FileInfo?,
        uri: Uri,
        resultLauncher: ActivityResultLauncher<Intent> = importFileLauncher
    ) {
        val intent = Intent()
        intent.data = uri
        showImportDialogIntent(parentFileInfo, intent, resultLauncher)
    }

    /**
     * Every import path ends here: without a parent nothing is launched. The given intent is
     * copied and aimed at the import dialog, keeping its data and extras and adding the title and
     * the parent's db id.
     */
    open fun showImportDialogIntent(
        parentFileInfo: FileInfo?,
        data: Intent,
        launcher: ActivityResultLauncher<Intent> = importFileLauncher
    ) {
        if (parentFileInfo == null) return

        val intent = Intent(data).apply {
            setClass(requireContext(), ImportDialogActivity::class.java)
            putExtra("EXTRA_TITLE", getString(R.string.overwrite_names_with_exif_date))
            putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", parentFileInfo.dbId)
        }

        launcher.launch(intent)
    }

    /**
     * Asks the system picker for several images or videos; the URIs come back to
     * onMultipleFilesSelected.
     */
    private fun startMediaPicker(request: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
        multipleFilesLauncher.launch(PickVisualMediaRequest(request))


    }

    /**
     * Stores the id only when it differs from the one loaded; for example, with 1 stored, choosing
     * 1 again writes nothing.
     */
    private fun applySortOrder(it: Int) {
        if (it != spanCount) {
            saveSortOrder(it)
        }
    }

    open fun createDeepLink(): DeepLink? {
        return deepLinkTarget()?.let { DeepLink(it) }
    }

    /**
     * Besides hiding the keyboard, this sets the selecting flag and hides the bottom navigation
     * unless a side navigation is shown; an override that skips super loses both.
     */
    protected open fun hideKeyboard() {
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        viewModel.setSelecting(true)
        if (currentState() != FragmentState.Active) {
            binding.bottomNavigationContainer.setBottomNavVisible(
                false,
                this
            )
        }
    }

    /**
     * Released whatever the dialog returned, since the dropped URIs are no longer needed.
     */
    private fun onDragImportResult(result: ActivityResult) {
        dragAndDropPermissions?.release()
    }
    private fun onPasteResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ClipboardHelper.clear()
        }
    }

    /**
     * Example: one image in the list hides the slideshow item and two show it, so the slideshow
     * never starts with a single entry.
     */
    private fun updateSelectAllVisibility() {
        val selectAllItem = selectAllMenuItem ?: return
        val count = viewModel.fileInfos().count {
            it.isArchive ||
                    it.isThumbnailable
        }
        selectAllItem.setVisible(count > 1)

    }

    /**
     * The scroll restore is posted to run after the current work on the main thread, and is
     * skipped when the view is already gone.
     */
    private fun onAllSelectionChanged() {
        requireMainActivity().invalidateActionMode()
        view?.handler?.post {
            fileList.restoreScrollPosition()
        }
    }

    /**
     * At the top, and for an empty list where the position is -1, over-scroll is turned off; once
     * scrolled down it is always on.
     */
    private fun updateOverScrollMode(recyclerView: RecyclerView) {
        recyclerView.overScrollMode =
            if (fileList.layoutManager.findFirstVisibleItemPosition() <= 0) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
    }

    /**
     * Over-scroll and the slideshow item depend on the list's contents, so both are recomputed
     * after each update.
     */
    override fun onListUpdated() {
        super<FileInfoBaseFragment>.onListUpdated()
        updateOverScrollMode(binding.fileInfoList)
        updateSelectAllVisibility()
    }

    /**
     * Over-scroll is set once now and again each time scrolling settles.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        val recyclerView = binding.fileInfoList
        updateOverScrollMode(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateOverScrollMode(binding.fileInfoList.takeIf { it === recyclerView } ?: recyclerView)
                }
            }
        })
    }


    /**
     * A cancelled dialog or one without data keeps the current sort.
     */
    private fun onSortResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val outData = result.data ?: return
        val newSortId = outData.extras!!.getInt("EXTRA_SORT_ID")

        applyNewSort(newSortId)
    }

    /**
     * Ends the selection for any result, including cancel.
     */
    private fun onDialogResult(result: ActivityResult) {
        requireMainActivity().finishActionMode()
    }

    /**
     * The view model re-sorts first, then the id is stored if it changed and the button is
     * redrawn; applySortOrder still compares with the previously stored id.
     */
    private fun applyNewSort(sortId: Int) {
        viewModel.setSort(sortId)
        applySortOrder(sortId)
        updateSortButton(sortId)
    }

    /**
     * Reverses what hideKeyboard did when the mode opened.
     */
    protected open fun exitActionMode() {
        viewModel.setSelecting(false)
        if (currentState() != FragmentState.Active) {
            binding.bottomNavigationContainer.setBottomNavVisible(
                true,
                this
            )
        }
    }

    private fun closeActionMode() {
        requireMainActivity().finishActionMode()
    }

    private fun selectAllItems() {
        viewModel.selectAll()
    }

    /**
     * The completion callback hops back to the main dispatcher through the fragment's lifecycle
     * scope before closing the selection.
     */
    private fun retryFailedUploads() {
        viewModel.retryFailed {
            lifecycleScope.launch(Dispatchers.Main) {
                requireMainActivity().finishActionMode()
            }
        }
    }

    /**
     * The action mode closes from the export helper's completion callback, not at once.
     */
    private fun startExport() {
        val selected = viewModel.selectedFileInfos()
        ExportHelper.export(binding.root, selected) {
            requireMainActivity().finishActionMode()
        }
    }

    private fun startMove() {
        putFileIdsAndLaunch(Intent(activity, MoveActivity::class.java))

    }

    /**
     * Delete sends the items' db ids as an int array, while move and copy send the view model's
     * selected ids.
     */
    private fun startDelete() {
        val fileInfoIds =
            ArrayList(viewModel.selectedFileInfos().map { it.dbId })

        val intent = Intent(activity, DeleteOrCancelDialogActivity::class.java).apply {
            putExtra("com.calralia.drive.intent.Extra.FILE_INFO_IDS", fileInfoIds.toIntArray())
            putExtra("com.calralia.drive.intent.Extra.ACTION", DeleteAction.Delete.toString())
        }
        dialogResultLauncher.launch(intent)
    }

    /**
     * Copy only opens when the quota check reports no shortfall; otherwise the insufficient-quota
     * dialog shows and the selection stays.
     */
    private fun startCopy() {
        val selectedIds = viewModel.selectedIds()
        QuotaCheck.Result.check(selectedIds) { insufficient: QuotaCheck.Result.Insufficient? ->
            if (insufficient == null) {
                putFileIdsAndLaunch(Intent(activity, CopyActivity::class.java))
            } else {
                InsufficientQuotaDialogActivity.show(requireContext(), insufficient)
            }
        }

    }

    /**
     * Runs on the main thread. A message event is only shown; every other event needs a parent
     * folder and is dropped without one. States not handled below throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomSheetEvent(event: BottomSheetEvent) {
        if (event.hasMessage()) {
            event.showMessage(binding.root)
        } else {
            val parentFileInfo = getCurrentParentFileInfo() ?: return
            when (event.state()) {
                BottomSheetEventState.Paste -> {
                    showImportDialog(
                        parentFileInfo,
                        FileIntents.clipItems(ClipboardHelper.clip()),
                        true,
                        pasteImportLauncher
                    )
                    Unit.logAction("paste")
                }

                BottomSheetEventState.AddImages -> {
                    // With the photo picker no storage permission is needed; otherwise the
                    // permission request's result decides the picker.
                    if (SdkVersions.usePhotoPicker()) {
                        startMediaPicker(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    } else {
                        addImagesPermission.request()
                    }
                    Unit.logAction("start add images")
                }

                BottomSheetEventState.AddVideos -> {
                    if (SdkVersions.usePhotoPicker()) {
                        startMediaPicker(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    } else {
                        addVideosPermission.request()
                    }
                    Unit.logAction("start add videos")
                }

                BottomSheetEventState.AddFiles -> {
                    startGetContentActivity()
                    Unit.logAction("start add files")
                }

                BottomSheetEventState.ScanDocument -> {
                    scanRouter.startScan()
                    Unit.logAction("start document scan")
                }

                BottomSheetEventState.AddPhotoFromCamera -> {
                    cameraRouter.takePhoto()
                    Unit.logAction("start add from camera")
                }

                BottomSheetEventState.AddFolder -> {
                    val intent = Intent(requireContext(), SetNameDialogActivity::class.java)
                    intent.putExtra("Descriptor", SetNameDialogActivity.Descriptor(parentFileInfo.dbId))
                    startActivity(intent)
                    Unit.logAction("start add folder")
                }

                BottomSheetEventState.AddNote -> {
                    val intent = Intent(requireContext(), TextEditorActivity::class.java)
                    intent.putExtra("newNoteDirectoryId", getCurrentParentFileInfo()?.dbId)
                    startActivity(intent)
                    Unit.logAction("start add note")
                }

                else -> throw IllegalStateException("Unsupported BottomSheetEventState")
            }
        }
    }

    /** A sync this list asked for could not run (no network). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncBlockedEvent(event: SyncBlockedEvent) {
        com.google.android.material.snackbar.Snackbar.make(binding.root, R.string.no_network_connection,
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }

    /**
     * Decrypt is handled in place, and Open launches the encrypted-file open action built from the
     * event; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuardDecryptEvent(event: GuardEvent) {
        when (event.action()) {
            GuardAction.Decrypt -> GuardHelper.decrypt(event, binding.root)
            GuardAction.Open -> FileActionDialogActivity.launch(
                requireContext(),
                FileActionDialogActivity.FileAction.OPEN_ENCRYPTED,
                EncryptedFileRequest.fromEvent(event)
            )
            else -> {}
        }
    }


}
