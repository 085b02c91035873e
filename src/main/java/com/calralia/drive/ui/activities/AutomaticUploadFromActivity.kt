/*
 * Shows the device folders available for automatic upload as a checkbox list, and saves the user's
 * folder selection together with the automatic-upload switch. The activity observes the nested
 * view model's load state: an Idle state starts a load, which builds entries on the IO dispatcher
 * and then publishes them on the main thread with a Success state that reveals the views. Each
 * selection change replaces the entry list with fresh copies and refreshes the options menu, whose
 * items are shown or hidden from the current selection. Changes are detected by comparing a hash
 * of the entries and switch against the hash taken at load time, so finishing with unsaved changes
 * asks whether to discard. Saving persists the switch, then stores the paths either directly or
 * only after a warning dialog activity returns OK, and ends through super.finish to skip the
 * discard check.
 */
package com.calralia.drive.ui.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.calralia.drive.R
import com.calralia.drive.automaticupload.AutomaticUpload
import com.calralia.drive.ui.activities.dialogs.AutomaticUploadAlertDialogActivity
import composables.AppTheme
import composables.includeView
import core.ContextProvider
import databinding.AutomaticUploadBinding
import dialog.DialogBuilder
import files.FileCopyApi
import files.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import link.LinkCallbacks
import link.LinkUtils
import app.settings.AppSettings as Settings
import state.ResultState
import app.sync2.PathUtils
import app.sync2.ViewAnimator
import util.requireValue

/**
 * Allows the user to select folders from the device for automatic upload.
 */
class AutomaticUploadFromActivity : BaseActivity() {

    /**
     * Activity-scoped view model, so entries, selection and load state survive configuration
     * changes and a recreated activity sees Success instead of reloading.
     */
    private val viewModel by viewModels<AutomaticUploadViewModel>()

    private lateinit var binding: AutomaticUploadBinding

    /**
     * Cached in onCreateOptionsMenu so onPrepareOptionsMenu can toggle visibility; they stay null
     * until the menu exists, hence the safe calls there.
     */
    private var saveMenuItem: MenuItem? = null
    private var selectAllMenuItem: MenuItem? = null
    private var deselectAllMenuItem: MenuItem? = null

    /**
     * Runs once the load state is Success: reveals the list only when there are entries, always
     * shows the compose view, hides the spinner, and rebuilds the menu for the loaded selection.
     */
    private fun refreshViewsFromLambda() {
        val empty = viewModel.entriesFlow.requireValue().isEmpty()
        if (!empty) {
            ViewAnimator.fadeIn(binding.collections)
        }
        ViewAnimator.fadeIn(binding.composeView)
        ViewAnimator.fadeOut(binding.loading)
        invalidateOptionsMenu()
    }

    private fun getNotificationManager(): NotificationManager = ContextProvider.context().getSystemService(
        NOTIFICATION_SERVICE
    ) as NotificationManager

    /**
     * Renders the empty-state layout when the list is empty and otherwise a lazy list with one
     * clickable row per entry.
     */
    @Composable
    private fun EntriesContent(entries: List<AutomaticUploadViewModel.Entry>) {
        val listState = rememberLazyListState()
        if (entries.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center
            ) {
                includeView(R.layout.automatic_upload_from_empty)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The whole row handles the click and the checkbox has no handler of its own, so
                // toggling goes through one path.
                items(entries) { entry ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Replaces the list in the view model, which recomposes the row,
                                // then invalidates the menu so save and select-all visibility
                                // follow the new selection.
                                viewModel.toggleEntry(entry)
                                invalidateOptionsMenu()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(checked = entry.selected, onCheckedChange = null)
                        Column {
                            Text(text = entry.name)
                            Text(text = entry.displayName)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun NavigationContent() {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        // Starts from an empty list until the LiveData delivers, so the first frame may show the
        // empty layout.
        val entries by viewModel.entriesFlow.observeAsState(emptyList())
        AppTheme {
            Scaffold { padding ->
                Box(Modifier.padding(padding)) {
                    EntriesContent(entries)
                }
            }
        }
    }

    /**
     * Every finish request, including back navigation, comes here; code that must leave regardless
     * of changes calls super.finish() directly.
     */
    override fun finish() {
        if (viewModel.hasChanges()) {
            showDiscardDialog()
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancels a posted notification by its fixed id.
        getNotificationManager().cancel(2131362458)
        val binding = AutomaticUploadBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setTitle(R.string.automatic_upload_from_title)
        setupBackNavigation()
        binding.composeView.setContent { NavigationContent() }

        // Reads the stored switch state with true as the default; the listener is attached only
        // after isChecked is set, so this initial assignment does not reach
        // onAutomaticSwitchChanged.
        val autoUpload = Settings.getBoolean("com.calralia.drive.model.Settings.mAutomaticUploadDirectoryCollections", true)
        binding.switchView.isChecked = autoUpload
        binding.switchView.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener(::onAutomaticSwitchChanged))
        // Copies the stored state into the view model before loading, so the hash taken after the
        // load includes it and an untouched switch does not count as a change.
        viewModel.setAutomaticUploadEnabled(autoUpload)

        // Observing the load state starts loading on the initial Idle value; reloadEntries then
        // moves it to Loading, and Success triggers the view refresh.
        val loadAction = {
            viewModel.loadStateFlow.observe(this) { state ->
                if (state is ResultState.Idle) {
                    reloadEntries()
                } else if (state is ResultState.Success) {
                    refreshViewsFromLambda()
                }
            }
            Unit
        }

        // When LinkUtils.isLinked is true, the load is handed to LinkCallbacks.onLinked instead of
        // running at once.
        if (LinkUtils.isLinked(this)) {
            LinkCallbacks.onLinked(this) { loadAction() }
        } else {
            loadAction()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.automatic_upload_from, menu)
        // Assumes the framework passes a non-null menu; a null one would throw here.
        saveMenuItem = menu!!.findItem(R.id.action_save_selection)
        selectAllMenuItem = menu.findItem(R.id.action_select_all)
        deselectAllMenuItem = menu.findItem(R.id.action_deselect_all)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_deselect_all -> onDeselectAllClicked()
            R.id.action_save_selection -> saveSelection()
            R.id.action_select_all -> onSelectAllClicked()
        }
        // The selected action runs first, then the call always falls through to super, whose
        // result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Save needs at least one selected folder as well as a change, so deselecting everything
        // hides it even though the state differs from the load.
        saveMenuItem?.isVisible = viewModel.selectedEntries.isNotEmpty() && viewModel.hasChanges()
        // all() is true for an empty list, so select-all is hidden when there are no entries.
        selectAllMenuItem?.isVisible = !viewModel.areAllSelected
        deselectAllMenuItem?.isVisible = viewModel.selectedEntries.isNotEmpty()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun onAutomaticSwitchChanged(buttonView: CompoundButton, checked: Boolean) {
        viewModel.setAutomaticUploadEnabled(checked)
    }

    private fun onDeselectAllClicked() {
        viewModel.clearSelection()
        invalidateOptionsMenu()
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(it) }

    /**
     * Any result other than RESULT_OK leaves the activity open with the unsaved selection still in
     * place.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Re-reads the selection at result time rather than reusing the paths sent to the
            // dialog.
            FileCopyApi.saveSelection(AutomaticUploadViewModel.Entry.toPathSet(viewModel.selectedEntries))
            AutomaticUpload.start()
            // Calls super.finish() because hasChanges() is still true after saving and the
            // overridden finish would show the discard dialog.
            super.finish()
        }
    }

    private fun reloadEntries() = viewModel.loadEntries()

    private fun saveSelection() {
        // The switch state is stored before any confirmation, so it is kept even if the warning
        // dialog is not accepted.
        Settings.putBoolean("com.calralia.drive.model.Settings.mAutomaticUploadDirectoryCollections", viewModel.isAutomaticUploadEnabled)
        val paths = AutomaticUploadViewModel.Entry.toPathSet(viewModel.selectedEntries)
        // Import mode "1" routes the save through a warning dialog that receives the selected
        // paths and the DATA and SIZE reasons; the save then happens in handleActivityResult.
        if (Settings.getString("com.calralia.drive.model.Settings.mAutomaticUploadImportMode") == "1") {
            val intent = Intent(this, AutomaticUploadAlertDialogActivity::class.java)
            intent.putExtra("EXTRA_PATHS", paths.toTypedArray())
            intent.putExtra(
                "EXTRA_REASONS",
                AutomaticUploadAlertDialogActivity.UploadWarning.Reason.of(
                    AutomaticUploadAlertDialogActivity.UploadWarning.Reason.DATA,
                    AutomaticUploadAlertDialogActivity.UploadWarning.Reason.SIZE
                )
            )
            resultLauncher.launch(intent)
        } else {
            // Without that import mode the selection is stored and the upload started immediately.
            FileCopyApi.saveSelection(paths)
            AutomaticUpload.start()
            super.finish()
        }
    }

    private fun onSelectAllClicked() {
        viewModel.selectAll()
        invalidateOptionsMenu()
    }

    /**
     * Only the positive button leaves the screen; cancel dismisses the dialog and keeps the edits.
     */
    private fun showDiscardDialog() {
        val builder = DialogBuilder(this)
        builder.setTitle(R.string.automatic_upload_discard_title)
        builder.setMessage(R.string.automatic_upload_discard_message)
        builder.setPositiveButton(R.string.automatic_upload_discard_discard) { dialog, _ -> onDiscardConfirmed(dialog) }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> onDiscardCancelled(dialog) }
        builder.show()
    }

    private fun onDiscardConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        // Bypasses the overridden finish, which would otherwise show this dialog again.
        super.finish()
    }

    private fun onDiscardCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The view model that provides the data for the automatic upload "select
     * folders on device" activity.
     *
     * Manages the selection of device directories and their loading state.
     */
    class AutomaticUploadViewModel : ViewModel() {

        /**
         * Represents a directory on device.
         */
        data class Entry(var selected: Boolean, val name: String, val path: String, val count: Int) {

            /**
             * A display-friendly name for the directory: The path relative to
             * the root directory, without its first segment.
             */
            val displayName: String by lazy {
                // Removes every occurrence of the root path, splits on slashes, drops empty parts
                // and the first segment: with a root of "/r" and a path of "/r/DCIM/Camera/Trips",
                // this gives "Camera/Trips", while a first-level folder "/r/DCIM" gives an empty
                // string.
                path.replace(FileCopyApi.rootPath(), "").split('/').filter { it.isNotEmpty() }.drop(1).joinToString("/")
            }

            companion object {
                /**
                 * Duplicate paths collapse into one element of the set.
                 */
                fun toPathSet(entries: List<Entry>): Set<String> {
                    return entries.map { it.path }.toSet()
                }
            }
        }

        /**
         * Sets the "automatic upload" switch to enabled or disabled.
         *
         * @param checked Whether the "automatic upload" switch is enabled.
         */
        fun setAutomaticUploadEnabled(checked: Boolean) {
            automaticUploadEnabled = checked
        }

        /**
         * Loads and instantiates the list of device directories from which the
         * user may activate files for automatic upload.
         *
         * Sets the loading state, loads the directories in the background and
         * publishes them as entries.
         */
        fun loadEntries() {
            // Set on the calling thread before the background work, so the observer does not see
            // Idle again and start a second load.
            loadState.value = ResultState.Loading()
            // viewModelScope cancels this work when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                FileCopyApi.refresh()
                val infos = FileCopyApi.loadList()
                // A null result from loadList is treated as no folders, not as an error.
                val list = if (infos == null) emptyList() else buildEntries(infos)
                // LiveData values are assigned with setValue here, which must happen on the main
                // thread.
                launch(Dispatchers.Main) {
                    entries.value = list
                    // the freshly loaded state counts as unchanged
                    savedHash = readEntriesHash()
                    loadState.value = ResultState.Success()
                }
            }
        }

        val loadStateFlow: MutableLiveData<ResultState<*>> get() = loadState

        val entriesFlow: MutableLiveData<List<Entry>> get() = entries

        /**
         * Returns whether the "automatic upload" switch is enabled.
         */
        val isAutomaticUploadEnabled: Boolean
            get() = automaticUploadEnabled

        /**
         * Returns the list of all device directories selected by the user as
         * upload directories.
         *
         * @return The list of selected device directories
         */
        val selectedEntries: List<Entry>
            get() = entries.requireValue().filter { it.selected }

        /**
         * Returns whether all directories on device have been selected by the
         * user as upload directories.
         *
         * @return Whether all directories on the device are selected for upload
         */
        val areAllSelected: Boolean
            get() = entries.requireValue().all { it.selected }

        /**
         * Selects all directories on the device as upload directories.
         */
        fun selectAll() {
            // Works on shallow copies of each entry so that the list and objects already published
            // are not mutated; assigning a new list makes observers update.
            val copies = entries.value!!.map(Entry::copy)
            for (entry in copies) entry.selected = true
            entries.value = copies
        }

        /**
         * Deselects all directories on the device as upload directories.
         */
        fun clearSelection() {
            val copies = entries.value!!.map(Entry::copy)
            for (entry in copies) entry.selected = false
            entries.value = copies
        }

        /**
         * Toggles the selection status of the given automatic upload directory.
         *
         * @param entry The automatic upload directory for which selection is toggled
         */
        fun toggleEntry(entry: Entry) {
            val copies = entries.value!!.map(Entry::copy)
            // Matches by path rather than identity because earlier operations replaced the entry
            // objects; if no entry has that path, the !! throws.
            val copy = copies.find { it.path == entry.path }!!
            copy.selected = !copy.selected
            entries.value = copies
        }

        /**
         * Returns whether changes have been done by the user.
         *
         * @return Whether changes have been done
         */
        fun hasChanges(): Boolean {
            // Toggling an entry twice restores the same hash, so the change disappears and save is
            // hidden again.
            return readEntriesHash() != savedHash
        }

        // Hash over the entries and the switch state, compared against the saved hash to detect changes.
        private fun readEntriesHash(): Int {
            // Appending the Boolean yields a list whose hash depends on every entry's fields,
            // including selected, in order, followed by the switch state.
            return (entries.requireValue() + automaticUploadEnabled).hashCode()
        }

        /**
         * Initial selection comes from the stored selection for each path, and entries are ordered
         * by path string.
         */
        private fun buildEntries(infos: List<FileInfo>): List<Entry> =
            infos.map { info -> Entry(selected = FileCopyApi.isSelected(info.path), name = PathUtils.name(info.path), path = info.path, count = info.count) }
                .sortedBy { it.path }

        private val loadState = MutableLiveData<ResultState<*>>(ResultState.Idle())
        private val entries = MutableLiveData<List<Entry>>(emptyList())

        /**
         * False only until onCreate supplies the stored setting.
         */
        private var automaticUploadEnabled = false

        /**
         * Zero until the first load finishes, so hasChanges() compares against 0 before any
         * entries are loaded.
         */
        private var savedHash = 0
    }
}
