/*
 * Hosts the settings screens in one Compose navigation graph and turns preference changes into
 * permission requests, helper activities, rescheduled automatic uploads or direct setting writes.
 * On first creation, initializeSettings registers every preference key with its type and default
 * in the view model. The view model then supplies the values the preference composables read and
 * write, the navigator, the back state and any dialog. Activity-result launchers and permission
 * requesters are created before the screens run, and their callbacks finish flows the screens
 * start, for example unticking a media type when its alert is cancelled. The host activity changes
 * the behaviour: MainActivity gets the full list, while AutomaticUploadPreferencesActivity gets a
 * compact list whose back, title and close handling depend on that activity's source.
 */
package app.drive.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.App
import backpress.BackPressDispatcher
import app.banner.Notice
import app.banner.Severity
import base.ComposeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calralia.drive.automaticupload.AutomaticUpload
import com.calralia.drive.sync.SyncScheduler
import com.calralia.drive.ui.activities.AutomaticUploadFromActivity
import com.calralia.drive.ui.activities.AutomaticUploadPreferencesActivity
import com.calralia.drive.ui.activities.ImagesPermissionActivity
import com.calralia.drive.ui.activities.MainActivity
import com.calralia.drive.ui.activities.SelectActivity
import com.calralia.drive.ui.activities.dialogs.AutomaticUploadAlertDialogActivity
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity
import common.AppBarConfig
import common.NavigationItem
import common.runOnFirstCreate
import composables.AppDialog
import composables.AppTheme
import app.ui.composables.Banner
import composables.CheckboxPreference
import composables.ClickablePreference
import composables.DragAndDropContainer
import composables.DragTarget
import composables.DropTarget
import app.ui.composables.ItemShape
import composables.ListPreference
import composables.LoadingIndicator
import composables.LocalDragTargetInfo
import composables.PreferenceCategory
import composables.PreferencesHeader
import composables.SwitchPreference
import app.db.AppDatabase
import events.SyncEvent
import kotlinx.coroutines.launch
import logging.LogFile
import model.FileEntry
import navigation.hasAnyRoute
import navigation.hasRoute
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import security.AppLock
import settings.RootFolders
import settings.RootType
import settings.SettingType
import app.settings.AppSettings as Settings
import states.LoadResult
import app.util.PermissionRequest as PermissionRequester
import util.applyDialogStyle
import util.dashedOutline
import util.formatPath
import util.getShownFoldersSummary
import util.openFile
import util.roundedBackground
import util.supportsGranularMediaPermissions
import util.supportsMediaLocation
import util.supportsPartialMediaAccess
import viewmodels.BackState
import viewmodels.PreferenceDefinition
import viewmodels.PreferencesViewModel
import viewmodels.ToggleSetting
import java.io.File

/**
 * Implements BackPressDispatcher.Listener so back presses reach onBackPressed, which either moves
 * up through the nested settings routes or finishes the compact host activity.
 */
class PreferencesFragment : ComposeFragment(), BackPressDispatcher.Listener {

    companion object

    /**
     * Requester for the permission that turning on automatic upload needs. It is assigned
     * unconditionally in setupPermissions during onCreate, before any screen can call request().
     */
    private lateinit var permissionToEnable: PermissionRequester
    /**
     * Assigned only when supportsMediaLocation() is true. Each use sits behind that same check or
     * in a callback that only that branch can reach.
     */
    private lateinit var accessMediaLocationPermission: PermissionRequester
    /**
     * Assigned only when supportsGranularMediaPermissions() holds, like the audio requester below.
     * The media types screen checks the same condition before calling request() on either.
     */
    private lateinit var permissionToIncludeVideo: PermissionRequester
    private lateinit var permissionToIncludeAudio: PermissionRequester

    /**
     * Holds loaded settings, the navigator, back state, dialog and navigation-bar selection. The
     * preference composables read and write through it.
     */
    override val viewModel: PreferencesViewModel by viewModels()
    /**
     * Separate view model used only by the log-file import chain: import, then upload, then sync.
     */
    private val importViewModel: ImportDialogActivity.ImportViewModel by viewModels()

    /**
     * Launchers are created as property initialisers, because activity-result registration has to
     * happen before the fragment is created. The requester is handed over through a lambda because
     * the lateinit field is only assigned later, in setupPermissions.
     */
    private val enablePermissionLauncher = PermissionRequester.register(this) { permissionToEnable }
    private val mediaLocationPermissionLauncher = PermissionRequester.register(this) { accessMediaLocationPermission }
    private val videoPermissionLauncher = PermissionRequester.register(this) { permissionToIncludeVideo }
    private val audioPermissionLauncher = PermissionRequester.register(this) { permissionToIncludeAudio }

    /**
     * Receives the folder picked in SelectActivity for importing the log file. Only RESULT_OK with
     * non-null data starts the import. A missing parent id extra arrives as Int.MIN_VALUE and is
     * passed on unchanged.
     */
    private val selectImportFolderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    importLogFile(data.getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", Int.MIN_VALUE))
                }
            }
        }

    /**
     * Result of the confirmation shown when import mode is switched to "1". RESULT_OK reschedules
     * automatic upload under the new mode. RESULT_CANCELED writes "0" back, so the mode reverts.
     * Any other result code leaves the chosen value alone.
     */
    private val importModeAlertLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                AutomaticUpload.reschedule()
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                Settings.put("com.calralia.drive.model.Settings.mAutomaticUploadImportMode", "0")
            }
        }

    /**
     * Stores the upload target picked in SelectActivity as the automatic upload directory path.
     * The work runs in lifecycleScope because loadDirectory suspends on database reads.
     */
    private val selectUploadDirectoryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    lifecycleScope.launch {
                        // loadDirectory throws IllegalArgumentException when no directory row is
                        // found. The coroutine then returns without writing, so the previously
                        // stored directory stays in effect.
                        val directory = try { loadDirectory(data) } catch (e: IllegalArgumentException) { return@launch }
                        Settings.put("com.calralia.drive.model.Settings.mAutomaticUploadDirectory", directory.path)
                    }
                }
            }
        }

    /**
     * The video and audio alerts share resetOnCancel. Cancelling unticks the type that was just
     * enabled, while confirming or any other result keeps it ticked.
     */
    private val videoAlertLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            resetOnCancel(result, "com.calralia.drive.model.Settings.mAutomaticUploadTypesVideo")
        }

    private val audioAlertLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            resetOnCancel(result, "com.calralia.drive.model.Settings.mAutomaticUploadTypesAudio")
        }

    /** Switches the given preference back off when the alert was cancelled. */
    private val resetOnCancel: (ActivityResult, String) -> Unit = { activityResult, preferenceKey ->
        if (activityResult.resultCode == Activity.RESULT_CANCELED) {
            // Writes through the view model, as the video and audio permission callbacks do for
            // the same keys, rather than through Settings.put.
            viewModel.setBoolean(preferenceKey, false)
        }
    }

    /**
     * Used when enabling automatic upload on devices with partial media access. Upload is switched
     * on only when ImagesPermissionActivity returns RESULT_OK. Any other result leaves it
     * untouched here.
     */
    private val enableImagesPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                AutomaticUpload.setEnabled(true)
            }
        }

    /**
     * The same images-permission step, used for media location. After RESULT_OK the
     * ACCESS_MEDIA_LOCATION request follows, and its outcome is handled in
     * onMediaLocationPermissionResult.
     */
    private val mediaLocationImagesPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                accessMediaLocationPermission.request()
            }
        }

    private val automaticUploadAlertLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AutomaticUpload.reschedule()
            if (AutomaticUploadAlertDialogActivity.UploadWarning.Reason.fromIntent(result.data) ==
                AutomaticUploadAlertDialogActivity.UploadWarning.Reason.EMPTY && result.resultCode == Activity.RESULT_OK
            ) {
                startActivity(Intent(requireContext(), AutomaticUploadFromActivity::class.java))
            }
        }

    /**
     * refreshBatteryOptimization is called for every result code, so the code returned by the
     * system screen plays no part.
     */
    private val batteryOptimizationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshBatteryOptimization()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so SyncEvent reloads arrive for the whole
        // fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this)
        // Must run before composition, because onChange handlers on the screens call request() on
        // these lateinit requesters.
        setupPermissions()
        // Registers preference definitions and, for the compact host, picks the start route or the
        // highlight flag according to the activity's source.
        runOnFirstCreate { initializeSettings() }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Builds the settings graph inside the app theme. viewModel.Observe re-runs updateBackState
     * and updateTitle whenever the current back-stack entry changes, so back handling, title and
     * the back or close button follow the visible route. The graph always starts at "loading", and
     * later routes are reached through viewModel.navigator.
     */
    @Composable
    override fun Screen(navController: NavHostController, focusRequester: FocusRequester) {
        val backStackEntry by navController.currentBackStackEntryAsState()
        val context = LocalContext.current
        viewModel.Observe({ backStackEntry }) { entry ->
            updateBackState(entry)
            updateTitle(entry)
        }
        AppTheme(false) {
            Scaffold(containerColor = MaterialTheme.colorScheme.background) { padding ->
                NavHost(navController, startDestination = "loading", modifier = Modifier.padding(padding)) {
                    // Shows a spinner until the view model navigates onward. onBackPressed and
                    // updateTitle treat this route as one where the compact host closes instead of
                    // going back.
                    composable("loading") { LoadingIndicator() }
                    composable("preferences") {
                        // compact is true when the host is AutomaticUploadPreferencesActivity. It
                        // hides the theme choice, the automatic upload section and the last
                        // section of general items.
                        PreferencesScreen(focusRequester, context is AutomaticUploadPreferencesActivity)
                    }
                    composable("shownFolders") { ShowFolderScreen() }
                    composable("advancedAutomaticUpload") { AdvancedAutomaticUploadScreen() }
                    composable("automaticUploadTypes") { AutomaticUploadTypesScreen() }
                    composable("navigationBar") { NavigationBarScreen() }
                    composable("navigationBarSelection") { BottomBarSelectionScreen() }
                }
            }
            // Any dialog the view model publishes is drawn after the Scaffold, so it appears over
            // whichever route is showing.
            val dialog = viewModel.dialog
            if (dialog != null) {
                AppDialog(dialog)
            }
        }
    }

    override fun appBarConfig(): AppBarConfig = AppBarConfig(AppBarConfig.Type.SETTINGS)

    override fun screenTitle(): String = getString(2131951665)

    /**
     * Returns backState.canGoBack as the handled flag. Under MainActivity a back press just
     * navigates up. Under AutomaticUploadPreferencesActivity it finishes the activity on
     * "loading", on advancedAutomaticUpload when the source is SOURCE_SETUP, and on preferences
     * when the source is SOURCE_NOTIFICATION. For example, SOURCE_SETUP on automaticUploadTypes
     * navigates up, while SOURCE_SETUP on advancedAutomaticUpload finishes.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.backState.canGoBack) {
            parentDependedAction(
                { navigateUp() },
                {
                    // Same condition as in updateTitle, so a close button is shown exactly on the
                    // routes where back finishes the activity.
                    if (viewModel.backState.route != "loading" &&
                        (it.source != "SOURCE_SETUP" || viewModel.backState.route != "advancedAutomaticUpload") &&
                        (it.source != "SOURCE_NOTIFICATION" || viewModel.backState.route != "preferences")
                    ) {
                        navigateUp()
                    } else {
                        requireActivity().finish()
                    }
                },
            )
        }
        return viewModel.backState.canGoBack
    }

    override fun isSettingsScreen(): Boolean = true

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it, so
     * reload() is always called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        viewModel.reload()
    }

    private fun navigateUp() {
        // Navigates up only when the view model allows it, so a press on the bottom route does not
        // pop the graph further.
        if (viewModel.canNavigateUp()) {
            viewModel.navigator.navigateUp()
        }
    }

    /**
     * Lists import mode, restricted uploads and the optional battery exemption, then media types,
     * source folders and target folder. Changes that affect scheduling call
     * AutomaticUpload.reschedule(), either at once or after a confirming activity returns.
     */
    @Composable
    private fun AdvancedAutomaticUploadScreen() {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            PreferenceCategory(2131952385)
            ListPreference(
                icon = 2131231144,
                title = stringResource(2131952387),
                key = "com.calralia.drive.model.Settings.mAutomaticUploadImportMode",
                options = ImportModeOption.values(),
                viewModel = viewModel,
                summary = importModeSummary(),
                onChange = {
                    if (it == "1") {
                        // Switching to "1" first needs confirmation. The reschedule, or the revert
                        // to "0" on cancel, happens in importModeAlertLauncher.
                        importModeAlertLauncher.launch(Intent(context, AutomaticUploadAlertDialogActivity::class.java))
                    } else {
                        // Every other mode takes effect without confirmation, so the schedule is
                        // rebuilt immediately.
                        AutomaticUpload.reschedule()
                    }
                },
            )
            PreferenceCategory(2131952386)
            SwitchPreference(
                icon = 2131231168,
                title = stringResource(2131952419),
                key = "com.calralia.drive.model.Settings.mAutomaticUploadRestricted",
                viewModel = viewModel,
                onChange = { _ -> AutomaticUpload.reschedule() },
                summary = stringResource(2131952420),
            )
            // Shown only when the view model reports it. The intent targets this app through a
            // "package:" URI, and batteryOptimizationLauncher refreshes the flag when the system
            // screen returns.
            if (viewModel.showBatteryOptimization()) {
                ClickablePreference(
                    icon = 2131231147,
                    title = stringResource(2131952411),
                    summary = stringResource(2131952412, stringResource(2131951669)),
                    onClick = {
                        val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                        intent.data = Uri.parse("package:" + App.context.packageName)
                        batteryOptimizationLauncher.launch(intent)
                    },
                )
            }
            PreferenceCategory(2131952384)
            ClickablePreference(
                icon = 2131231149,
                title = stringResource(2131952414),
                summary = mediaTypesSummary(),
                onClick = { viewModel.navigator.navigate("automaticUploadTypes") },
            )
            // Started without a result launcher, so nothing here reacts to how the source activity
            // ends.
            ClickablePreference(
                icon = 2131231145,
                title = stringResource(2131952406),
                summary = getUploadSourceSummary(),
                onClick = {
                    val intent = Intent(context, AutomaticUploadFromActivity::class.java)
                    startActivity(intent)
                },
            )
            ClickablePreference(
                icon = 2131231148,
                title = stringResource(2131952413),
                summary = getUploadTargetSummary(),
                onClick = {
                    lifecycleScope.launch {
                        // The picker is rooted at the private root folder.
                        // selectUploadDirectoryLauncher turns the chosen folder into the stored
                        // directory path.
                        val intent = Intent(requireContext(), SelectActivity::class.java)
                        intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", RootFolders.idOf(RootType.Private))
                        selectUploadDirectoryLauncher.launch(intent)
                    }
                },
            )
        }
    }

    @Composable
    private fun AutomaticUploadTypesScreen() {
        // The effect is keyed on Unit, so it starts once each time this route enters composition.
        // Each ToggleSetting pairs a type key with a Boolean (true for images, false for video and
        // audio). Any change reschedules, and onAllDisabled leaves the screen.
        LaunchedEffect(Unit) {
            viewModel.observeToggles(
                arrayOf(
                    ToggleSetting("com.calralia.drive.model.Settings.mAutomaticUploadTypesImages", true),
                    ToggleSetting("com.calralia.drive.model.Settings.mAutomaticUploadTypesVideo", false),
                    ToggleSetting("com.calralia.drive.model.Settings.mAutomaticUploadTypesAudio", false),
                ),
                onChange = { AutomaticUpload.reschedule() },
                onAllDisabled = { viewModel.navigator.navigateUp() },
            )
        }
        // Checkboxes are composed only after settingsState reports loaded.
        if (viewModel.settingsState.isLoaded) {
            Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
                CheckboxPreference(
                    icon = 2131231151,
                    title = stringResource(2131952417),
                    key = "com.calralia.drive.model.Settings.mAutomaticUploadTypesImages",
                    viewModel = viewModel,
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                CheckboxPreference(
                    icon = 2131231152,
                    title = stringResource(2131952418),
                    key = "com.calralia.drive.model.Settings.mAutomaticUploadTypesVideo",
                    viewModel = viewModel,
                    modifier = Modifier.padding(bottom = 8.dp),
                    onChange = { enabled ->
                        if (enabled) {
                            // On granular-permission devices the READ_MEDIA_VIDEO result decides
                            // the tick: onVideoPermissionResult stores the grant outcome and, in
                            // import mode, shows the data and size alert. On older devices only
                            // import mode shows that alert. Cancelling it unticks video through
                            // resetOnCancel.
                            if (supportsGranularMediaPermissions()) {
                                permissionToIncludeVideo.request()
                            } else if (isImportModeEnabled()) {
                                videoAlertLauncher.launch(automaticUploadAlertIntent())
                            }
                        }
                    },
                )
                CheckboxPreference(
                    icon = 2131231150,
                    title = stringResource(2131952415),
                    key = "com.calralia.drive.model.Settings.mAutomaticUploadTypesAudio",
                    viewModel = viewModel,
                    modifier = Modifier.padding(bottom = 8.dp),
                    onChange = { enabled ->
                        if (enabled) {
                            // Same flow as video, using READ_MEDIA_AUDIO, the audio key,
                            // onAudioPermissionResult and audioAlertLauncher.
                            if (supportsGranularMediaPermissions()) {
                                permissionToIncludeAudio.request()
                            } else if (isImportModeEnabled()) {
                                audioAlertLauncher.launch(automaticUploadAlertIntent())
                            }
                        }
                    },
                )
            }
        }
    }

    @Composable
    private fun BottomBarSelectionScreen() {
        // Leaving as soon as the selection becomes null keeps this route from showing without an
        // item to replace.
        viewModel.Observe({ viewModel.selectedNavigationItem }) {
            if (it == null) {
                viewModel.navigator.navigateUp()
            }
        }
        // The !! reads below are only composed inside this non-null branch.
        if (viewModel.selectedNavigationItem != null) {
            Column(
                Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    stringResource(2131952422),
                    Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Index and list size are passed per list, so each list's row shapes are computed
                // within that list alone. Tapping a row swaps it with the selected item.
                viewModel.visibleNavigationItems.forEachIndexed { index, item ->
                    NavigationBarSelectionItem(index, item, viewModel.selectedNavigationItem!!, viewModel.visibleNavigationItems)
                }
                Text(
                    stringResource(2131952421),
                    Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                viewModel.availableNavigationItems.forEachIndexed { index, item ->
                    NavigationBarSelectionItem(index, item, viewModel.selectedNavigationItem!!, viewModel.availableNavigationItems)
                }
            }
        } else {
            LoadingIndicator()
        }
    }

    /**
     * A quarter of the screen width decides between two fixed sizes. For example, a 360dp screen
     * gives 90dp, above 64dp, so items are 64dp wide. A 240dp screen gives 60dp, so items are 48dp
     * wide.
     */
    @Composable
    private fun calculateItemWidth(): Dp {
        val width = LocalConfiguration.current.screenWidthDp.dp / 4
        return if (width > 64.dp) 64.dp else 48.dp
    }

    /**
     * Drag-and-drop editor for the navigation bar. The top row shows the visible items and the
     * bottom row the available ones. Dropping an item on a target swaps the two through the view
     * model, and tapping a visible item opens the list of replacements for it.
     */
    @Composable
    private fun NavigationBarScreen() {
        val rowBackground = Modifier.roundedBackground(MaterialTheme.colorScheme.surfaceBright, ItemShape.All.shape)
        val itemWidth = calculateItemWidth()
        DragAndDropContainer {
            Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
                Banner(Notice(Severity.INFO, stringResource(2131952423)))
                Text(
                    stringResource(2131952422),
                    Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Fixed 80dp height keeps the row from collapsing while an item is dragged out of
                // it.
                Row(
                    Modifier.padding(top = 8.dp).height(80.dp).fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceBright).padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (item in viewModel.visibleNavigationItems) {
                        DropTarget<NavigationItem>(
                            modifier = Modifier,
                            canDrop = { dragged -> dragged != item },
                        ) { isDragging, isInBound, draggedItem ->
                            if (!isDragging && isInBound && draggedItem != null && draggedItem != item) {
                                LocalDragTargetInfo.current.clear()
                                viewModel.swapNavigationItems(item, draggedItem)
                            }
                            // The checks are ordered: the dragged item's own slot is hidden first,
                            // then a hovered target gets an outline and a filled background, then
                            // any other target only an outline.
                            val modifier = if (isDragging && draggedItem == item) {
                                Modifier.alpha(0f)
                            } else if (isDragging && isInBound) {
                                Modifier.dashedOutline().background(MaterialTheme.colorScheme.surfaceContainer)
                            } else if (isDragging) {
                                Modifier.dashedOutline()
                            } else {
                                Modifier
                            }
                            Box(
                                modifier.clickable {
                                    // Stores the tapped item as the selection before navigating.
                                    // BottomBarSelectionScreen reads that selection and leaves
                                    // again if it becomes null.
                                    viewModel.selectNavigationItem(item)
                                    viewModel.navigator.navigate("navigationBarSelection")
                                },
                            ) {
                                DragTarget(
                                    dataToDrop = item,
                                    content = {
                                        Column(Modifier.width(itemWidth)) {
                                            Icon(painterResource(item.iconRes), stringResource(item.titleRes))
                                            Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                                        }
                                    },
                                    dragContent = {
                                        Column(Modifier.width(itemWidth)) {
                                            Icon(painterResource(item.iconRes), stringResource(item.titleRes))
                                            Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
                Text(
                    stringResource(2131952421),
                    Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(
                    Modifier.padding(top = 8.dp).height(80.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (item in viewModel.availableNavigationItems) {
                        DropTarget<NavigationItem>(
                            modifier = Modifier,
                            canDrop = { dragged -> dragged != item && (dragged == null || dragged.id != -1) },
                        ) { isDragging, isInBound, draggedItem ->
                            if (!isDragging && isInBound && draggedItem != null && draggedItem.id != -1) {
                                LocalDragTargetInfo.current.clear()
                                viewModel.swapNavigationItems(item, draggedItem)
                            }
                            val modifier = if (isDragging && draggedItem == item) {
                                rowBackground.alpha(0f)
                            } else if (isDragging && draggedItem != null && draggedItem.id == -1) {
                                rowBackground.alpha(0.38f)
                            } else if (isDragging && isInBound) {
                                Modifier.dashedOutline().background(MaterialTheme.colorScheme.surfaceContainer)
                            } else if (isDragging) {
                                Modifier.dashedOutline().background(MaterialTheme.colorScheme.surfaceBright)
                            } else {
                                rowBackground
                            }
                            // The end padding is applied before the state modifier, so the gap
                            // between items stays outside the outline and background.
                            Box(Modifier.padding(end = 8.dp).then(modifier)) {
                                DragTarget(
                                    dataToDrop = item,
                                    content = {
                                        Column(Modifier.width(itemWidth)) {
                                            Icon(painterResource(item.iconRes), stringResource(item.titleRes))
                                            Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                                        }
                                    },
                                    dragContent = {
                                        Column(Modifier.width(itemWidth)) {
                                            Icon(painterResource(item.iconRes), stringResource(item.titleRes))
                                            Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns AppLock.isAvailable() as the answer to canChange. When the lock is unavailable, it
     * also shows a message with a single OK button, and the lock time stays unchanged.
     */
    private fun canChangeLockTime(context: Context): Boolean {
        val available = AppLock.isAvailable()
        if (!available) {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setMessage(2131952436)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> }
            builder.show()
        }
        return available
    }

    /**
     * One row of the replacement list. The row matching the selected item gets the primary
     * container background and a trailing icon, and tapping any row swaps the selected item with
     * that row's item.
     */
    @Composable
    private fun NavigationBarSelectionItem(
        index: Int,
        item: NavigationItem,
        selected: NavigationItem,
        items: List<NavigationItem>,
    ) {
        // Compares with isSameAs rather than equality to decide the highlight.
        val background = if (item.isSameAs(selected)) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceBright
        }
        Row(
            Modifier.fillMaxWidth()
                .roundedBackground(background, ItemShape.forPosition(index, items.size).shape)
                .clickable { viewModel.swapNavigationItems(selected, item) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(item.iconRes),
                stringResource(item.titleRes),
                Modifier.padding(16.dp, 16.dp, 12.dp, 16.dp),
            )
            Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.weight(1f))
            if (item.isSameAs(selected)) {
                Icon(
                    painterResource(2131231116),
                    stringResource(2131952182),
                    Modifier.padding(16.dp, 16.dp, 20.dp, 16.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        }
    }

    /**
     * Main settings list. compact drops the theme choice, the automatic upload section and the
     * last section. When the view model asks for the automatic upload highlight, one
     * LaunchedEffect scrolls to the switch's recorded position and animates its background.
     */
    @Composable
    private fun PreferencesScreen(focusRequester: FocusRequester, compact: Boolean) {
        val background = MaterialTheme.colorScheme.background
        val highlight = MaterialTheme.colorScheme.surfaceContainerHighest
        val scrollState = rememberScrollState()
        // Y offset of the automatic upload switch within the scrolling column, reported by
        // onGloballyPositioned. It stays 0 until that switch has been laid out.
        var automaticUploadPosition by remember { mutableFloatStateOf(0f) }
        // Starts at the background colour, so the switch looks normal until the effect animates to
        // the highlight colour and back.
        val highlightColor = remember { Animatable(background) }
        if (viewModel.highlightAutomaticUpload()) {
            // Scrolls to the automatic upload switch and flashes it
            LaunchedEffect(Unit) {
                // The position is a Float in pixels, matching the scroll state's pixel units.
                // toInt() truncates it.
                scrollState.animateScrollTo(automaticUploadPosition.toInt())
                highlightColor.animateTo(highlight)
                highlightColor.animateTo(background)
            }
        }
        Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
            PreferencesHeader()
            PreferenceCategory(2131952434)
            if (!compact) {
                // onChange parses the stored option string as an Int for
                // AppCompatDelegate.setDefaultNightMode, so the theme switches without a restart.
                ListPreference(
                    icon = 2131231155,
                    title = stringResource(2131952427),
                    key = "com.calralia.drive.model.Settings.mDarkMode",
                    options = DarkModeOption.values(),
                    viewModel = viewModel,
                    modifier = Modifier.focusRequester(focusRequester),
                    onChange = { mode -> AppCompatDelegate.setDefaultNightMode(mode.toInt()) },
                )
            }
            ClickablePreference(
                icon = 2131231164,
                title = stringResource(2131952457),
                summary = getShownFoldersSummary(),
                onClick = { viewModel.navigator.navigate("shownFolders") },
            )
            // Only start screens whose isAvailable is true are offered.
            ListPreference(
                icon = 2131231166,
                title = stringResource(2131952460),
                key = "com.calralia.drive.model.Settings.mStartScreen",
                options = StartScreenOption.values().filter { it.isAvailable }.toTypedArray(),
                viewModel = viewModel,
            )
            ClickablePreference(
                icon = 2131231063,
                title = stringResource(2131952425),
                summary = stringResource(2131952424),
                onClick = { viewModel.navigator.navigate("navigationBar") },
            )
            if (!compact) {
                PreferenceCategory(2131952376)
                SwitchPreference(
                    icon = 2131231142,
                    title = stringResource(2131952390),
                    key = "com.calralia.drive.model.Settings.mAutomaticUploadEnabled",
                    viewModel = viewModel,
                    summary = automaticUploadSummary(),
                    modifier = Modifier
                        .onGloballyPositioned { automaticUploadPosition = it.positionInParent().y }
                        .background(highlightColor.value),
                    onChange = { enabled ->
                        if (enabled) {
                            // With partial media access, the images permission activity runs
                            // first, and enableImagesPermissionLauncher enables upload on
                            // RESULT_OK. Otherwise the permission request runs, and
                            // onEnablePermissionResult enables upload on a grant.
                            if (supportsPartialMediaAccess()) {
                                val intent = Intent(requireContext(), ImagesPermissionActivity::class.java)
                                enableImagesPermissionLauncher.launch(intent)
                            } else {
                                permissionToEnable.request()
                            }
                        } else {
                            // Disabling needs no permission, so it is applied at once.
                            AutomaticUpload.setEnabled(false)
                        }
                    },
                    showDivider = false,
                )
                ClickablePreference(
                    icon = 2131231143,
                    title = stringResource(2131952377),
                    summary = stringResource(2131952378),
                    enabled = viewModel.settings.get("com.calralia.drive.model.Settings.mAutomaticUploadEnabled") { it as Boolean },
                    onClick = { viewModel.navigator.navigate("advancedAutomaticUpload") },
                )
            }
            PreferenceCategory(2131952456)
            ListPreference(
                icon = 2131231160,
                title = stringResource(2131952435),
                key = "com.calralia.drive.model.Settings.mLockTime",
                options = LockTimeOption.values(),
                viewModel = viewModel,
                canChange = { canChangeLockTime(requireContext()) },
            )
            if (supportsMediaLocation()) {
                SwitchPreference(
                    icon = 2131231170,
                    title = stringResource(2131952448),
                    key = "com.calralia.drive.model.Settings.mAccessMediaLocation",
                    viewModel = viewModel,
                    summary = stringResource(2131952449),
                    onChange = { enabled ->
                        if (enabled) {
                            if (supportsPartialMediaAccess()) {
                                val intent = Intent(requireContext(), ImagesPermissionActivity::class.java)
                                mediaLocationImagesPermissionLauncher.launch(intent)
                            } else {
                                accessMediaLocationPermission.request()
                            }
                        } else {
                            // Turning it off writes false directly. Turning it on is stored only
                            // by onMediaLocationPermissionResult after a grant.
                            Settings.put("com.calralia.drive.model.Settings.mAccessMediaLocation", false)
                        }
                    },
                    showDivider = false,
                )
            }
            SwitchPreference(
                icon = 2131231156,
                title = stringResource(2131952432),
                key = "com.calralia.drive.model.Settings.mFilesEdit",
                viewModel = viewModel,
                summary = stringResource(2131952433),
            )
            PreferenceCategory(2131952431)
            SwitchPreference(
                icon = 2131231168,
                title = stringResource(2131952463),
                key = "com.calralia.drive.model.Settings.mSyncOnlyInWifi",
                viewModel = viewModel,
                summary = stringResource(2131952464),
                onChange = { _ -> AutomaticUpload.reschedule() },
            )
            if (!compact) {
                PreferenceCategory(2131952373)
                SwitchPreference(
                    icon = 2131231153,
                    title = stringResource(2131952461),
                    key = "com.calralia.drive.model.Settings.mUseSystemCamera",
                    viewModel = viewModel,
                    summary = stringResource(2131952462),
                )
                ClickablePreference(
                    icon = 2131231162,
                    title = stringResource(2131952458),
                    summary = stringResource(2131952459),
                    onClick = { showLogFileDialog() },
                )
                ClickablePreference(
                    icon = 2131231161,
                    title = stringResource(2131952447),
                    titleColor = MaterialTheme.colorScheme.error,
                    onClick = { viewModel.logout(requireContext()) },
                )
            }
        }
    }

    /**
     * LogFile.prepare() runs before the path is read, so the returned File points at the freshly
     * prepared log.
     */
    private fun createLogFile(): File {
        LogFile.prepare()
        return File(LogFile.path())
    }

    /** String resource of the automatic upload summary matching the selected media types. */
    private fun automaticUploadSummaryRes(): Int {
        // Keys are the possible combinations of selected types. Each value pairs the resource used
        // when import mode is off (first) with the one used when it is on (second).
        val summaries = mapOf(
            listOf(AutomaticUpload.imageType()) to (2131952400 to 2131952393),
            listOf(AutomaticUpload.imageType(), AutomaticUpload.videoType()) to (2131952402 to 2131952395),
            listOf(AutomaticUpload.imageType(), AutomaticUpload.audioType()) to (2131952401 to 2131952394),
            listOf(AutomaticUpload.imageType(), AutomaticUpload.videoType(), AutomaticUpload.audioType()) to
                (2131952403 to 2131952396),
            listOf(AutomaticUpload.videoType()) to (2131952404 to 2131952397),
            listOf(AutomaticUpload.videoType(), AutomaticUpload.audioType()) to (2131952405 to 2131952398),
            listOf(AutomaticUpload.audioType()) to (2131952399 to 2131952392),
        )
        // matchesSelectedTypes ignores order, so at most one key matches. For example, a selection
        // of video and image matches the image-and-video entry. With no types selected, or a
        // combination missing from the map, singleOrNull returns null and the default resource
        // below is returned.
        val entry = summaries.entries.singleOrNull { matchesSelectedTypes(it.key) }
        val value = entry?.value
        if (value != null) {
            return if (!isImportModeEnabled()) value.first else value.second
        }
        return 2131952400
    }

    /**
     * Inserts the type-specific text and another string resource into an outer template string.
     */
    private fun automaticUploadSummary(): String =
        getString(2131952391, resources.getString(automaticUploadSummaryRes()), getString(2131951669))

    /**
     * Opens the upload alert activity with the DATA and SIZE reasons combined into one extra. The
     * video and audio flows use it when import mode is on.
     */
    private fun automaticUploadAlertIntent(): Intent {
        val intent = Intent(context, AutomaticUploadAlertDialogActivity::class.java)
        intent.putExtra(
            "EXTRA_REASONS",
            AutomaticUploadAlertDialogActivity.UploadWarning.Reason.of(
                AutomaticUploadAlertDialogActivity.UploadWarning.Reason.DATA,
                AutomaticUploadAlertDialogActivity.UploadWarning.Reason.SIZE,
            ),
        )
        return intent
    }

    /**
     * Chooses which shared roots are shown. The public and shared toggles start from true, and
     * unticking both leaves the screen.
     */
    @Composable
    private fun ShowFolderScreen() {
        LaunchedEffect(Unit) {
            viewModel.observeToggles(
                arrayOf(
                    ToggleSetting("com.calralia.drive.model.Settings.mSyncPublicFiles", true),
                    ToggleSetting("com.calralia.drive.model.Settings.mSyncSharedFiles", true),
                ),
                onAllDisabled = { viewModel.navigator.navigateUp() },
            )
        }
        if (viewModel.settingsState.isLoaded) {
            Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
                Banner(Notice(Severity.INFO, stringResource(2131952368)), Modifier.padding(bottom = 16.dp))
                // Only public and shared roots produce a checkbox. Every other root type,
                // including the private root, adds nothing. The result of map is discarded, so it
                // serves only as iteration.
                RootFolders.ids().map { id ->
                    when (RootFolders.typeOf(id)) {
                        RootType.Public -> CheckboxPreference(
                            icon = 2131231131,
                            title = stringResource(2131951656),
                            key = "com.calralia.drive.model.Settings.mSyncPublicFiles",
                            viewModel = viewModel,
                            modifier = Modifier.padding(bottom = 8.dp),
                        )
                        RootType.Shared -> CheckboxPreference(
                            icon = 2131231135,
                            title = stringResource(2131951658),
                            key = "com.calralia.drive.model.Settings.mSyncSharedFiles",
                            viewModel = viewModel,
                            modifier = Modifier.padding(bottom = 8.dp),
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Turns the stored type mask into its media types and joins their titles with ", ".
     */
    private fun mediaTypesSummary(): String =
        AutomaticUpload.MediaType.from(AutomaticUpload.typeMask())
            .joinToString(", ") { App.context.getString(it.titleRes) }

    /**
     * Shows only the last path segment of each stored source path. For example, {"/a/b/Camera",
     * "/a/Pictures"} gives "Camera, Pictures", in the set's iteration order.
     */
    @Composable
    private fun getUploadSourceSummary(): String =
        (viewModel.settings.get("com.calralia.drive.model.Settings.mAutomaticUploadPaths") as Set<*>)
            .joinToString(", ") { File(it.toString()).name }

    @Composable
    private fun getUploadTargetSummary(): String =
        formatPath(
            viewModel.settings.get("com.calralia.drive.model.Settings.mAutomaticUploadDirectory") as String,
            RootFolders.idOf(RootType.Private),
        )

    /**
     * Picks one of two summaries depending on whether import mode is "1".
     */
    private fun importModeSummary(): String = getString(if (isImportModeEnabled()) 2131952388 else 2131952389)

    /**
     * On a grant, stores true for media location. Otherwise the rationale takes precedence over
     * the settings hint, and if neither applies nothing more happens. The requester parameter is
     * not read; the field is used instead.
     */
    private fun onMediaLocationPermissionResult(requester: PermissionRequester, result: PermissionRequester.Result) {
        if (result.granted) {
            Settings.put("com.calralia.drive.model.Settings.mAccessMediaLocation", true)
        } else if (result.shouldShowRationale) {
            accessMediaLocationPermission.showRationale()
        } else if (result.isPermanentlyDenied) {
            accessMediaLocationPermission.showSettingsHint()
        }
    }

    private fun onAudioPermissionResult(requester: PermissionRequester, result: PermissionRequester.Result) {
        // Writes the grant outcome first, so a denial unticks audio even though the checkbox was
        // just ticked. A grant in import mode then asks for confirmation, which can still untick
        // it on cancel.
        viewModel.setBoolean("com.calralia.drive.model.Settings.mAutomaticUploadTypesAudio", result.granted)
        if (result.granted) {
            if (isImportModeEnabled()) {
                audioAlertLauncher.launch(automaticUploadAlertIntent())
            }
        } else if (result.shouldShowRationale) {
            permissionToIncludeAudio.showRationale()
        } else if (result.isPermanentlyDenied) {
            permissionToIncludeAudio.showSettingsHint()
        }
    }

    /**
     * Only a grant enables automatic upload. A denial shows the rationale or the settings hint,
     * and enables nothing.
     */
    private fun onEnablePermissionResult(requester: PermissionRequester, result: PermissionRequester.Result) {
        if (result.granted) {
            AutomaticUpload.setEnabled(true)
        } else if (result.shouldShowRationale) {
            permissionToEnable.showRationale()
        } else if (result.isPermanentlyDenied) {
            permissionToEnable.showSettingsHint()
        }
    }

    private fun onVideoPermissionResult(requester: PermissionRequester, result: PermissionRequester.Result) {
        // Same sequence as the audio handler: the stored tick follows the grant, and import mode
        // then requires the alert.
        viewModel.setBoolean("com.calralia.drive.model.Settings.mAutomaticUploadTypesVideo", result.granted)
        if (result.granted) {
            if (isImportModeEnabled()) {
                videoAlertLauncher.launch(automaticUploadAlertIntent())
            }
        } else if (result.shouldShowRationale) {
            permissionToIncludeVideo.showRationale()
        } else if (result.isPermanentlyDenied) {
            permissionToIncludeVideo.showSettingsHint()
        }
    }

    /**
     * Import mode counts as on only for the exact string "1". Every other value, including the
     * registered default "0", counts as off.
     */
    private fun isImportModeEnabled(): Boolean =
        Settings.getString("com.calralia.drive.model.Settings.mAutomaticUploadImportMode") == "1"

    /** Loads the directory given by the parent id extra, or the private root if there is none. */
    private suspend fun loadDirectory(intent: Intent): FileEntry {
        val parentId = intent.getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", Int.MIN_VALUE)
        val directory = if (parentId != Int.MIN_VALUE) {
            AppDatabase.getInstance().fileDao().getDirectory(parentId)
        } else {
            loadPrivateRoot()
        }
        // Both lookups can return null, and that null becomes IllegalArgumentException.
        // selectUploadDirectoryLauncher catches it.
        return directory ?: throw IllegalArgumentException("unable to load directory")
    }

    /**
     * Looks up the root directory row for the private root id. The result is null if the row is
     * missing.
     */
    private suspend fun loadPrivateRoot(): FileEntry? =
        AppDatabase.getInstance().fileDao().getRootDirectory(RootFolders.idOf(RootType.Private))

    /**
     * Starts the chain: create the log file, import it into parentId, upload it on success, then
     * sync the directory. Any Failure along the way shows the same failure dialog.
     */
    private fun importLogFile(parentId: Int) {
        val file = createLogFile()
        importViewModel.importFile(file, parentId, requireContext())
        // Observed with the fragment as lifecycle owner. The observer removes itself at the first
        // Success or Failure, so interim values are skipped and repeated imports do not pile up
        // observers.
        importViewModel.importResult.observe(this, object : Observer<LoadResult> {
            override fun onChanged(value: LoadResult) {
                if (value is LoadResult.Success) {
                    importViewModel.importResult.removeObserver(this)
                    uploadImportedFile(value)
                } else if (value is LoadResult.Failure) {
                    importViewModel.importResult.removeObserver(this)
                    showImportFailedDialog()
                }
            }
        })
    }

    private fun selectImportFolder() {
        // Same private-root picker as the upload target, but the result goes to
        // selectImportFolderLauncher and the log import.
        val intent = Intent(requireContext(), SelectActivity::class.java)
        intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", RootFolders.idOf(RootType.Private))
        selectImportFolderLauncher.launch(intent)
    }

    /**
     * Not cancelable and not dismissed by outside touches, so the user has to press OK. The shared
     * dialog styling is applied only when a window exists.
     */
    private fun showImportFailedDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(2131952052)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            applyDialogStyle(window)
        }
        dialog.show()
    }

    private fun syncDirectory(directory: FileEntry) {
        // Schedules a sync of the target directory, using its folder and root ids.
        SyncScheduler.schedule(directory.folderId, directory.rootId)
    }

    private fun uploadImportedFile(result: LoadResult.Success) {
        // The cast assumes an import Success carries an Imported value. The directory is taken
        // before uploading, so the same folder is synced once the upload succeeds.
        val directory = (result.data as ImportDialogActivity.ImportViewModel.Imported).directory
        importViewModel.upload()
        // Same self-removing pattern as the import observer, this time for the upload result.
        importViewModel.uploadResult.observe(this, object : Observer<LoadResult> {
            override fun onChanged(value: LoadResult) {
                if (value is LoadResult.Success) {
                    importViewModel.uploadResult.removeObserver(this)
                    syncDirectory(directory)
                } else if (value is LoadResult.Failure) {
                    importViewModel.uploadResult.removeObserver(this)
                    showImportFailedDialog()
                }
            }
        })
    }

    private fun openLogFile() {
        // Opens a freshly prepared copy of the log through openFile.
        val file = createLogFile()
        openFile(requireContext(), file)
    }

    private fun matchesSelectedTypes(types: List<AutomaticUpload.MediaType>): Boolean {
        // Recomputed from the current mask on every call.
        val selected = AutomaticUpload.MediaType.from(AutomaticUpload.typeMask())
        // Equal size plus containsAll compares the lists as sets when neither holds duplicates.
        // For example, selected [audio, image] matches the key [image, audio] but not [image].
        return types.size == selected.size && selected.containsAll(types)
    }

    /**
     * Runs the branch for the current host. MainActivity and AutomaticUploadPreferencesActivity
     * are the only hosts accepted; any other host throws IllegalStateException, and a detached
     * fragment fails in requireActivity().
     */
    private fun <T> parentDependedAction(
        main: (MainActivity) -> T,
        automaticUpload: (AutomaticUploadPreferencesActivity) -> T,
    ): T {
        val activity = requireActivity()
        return if (activity is MainActivity) {
            main(activity)
        } else {
            if (activity !is AutomaticUploadPreferencesActivity) {
                throw IllegalStateException(
                    "Unknown calling activity, please configure caller in PreferencesFragment.parentDependedAction()",
                )
            }
            automaticUpload(activity)
        }
    }

    /**
     * Positive button opens the log locally. Negative button picks a folder and imports the log
     * there. Unlike the failure dialog, this one stays cancelable.
     */
    private fun showLogFileDialog() {
        val message = resources.getString(2131952053, getString(2131951669))
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(2131952051) { dialog, _ ->
                openLogFile()
                dialog.dismiss()
            }
            .setNegativeButton(2131952050) { dialog, _ ->
                selectImportFolder()
                dialog.dismiss()
            }
            .create()
        val window = dialog.window
        if (window != null) {
            applyDialogStyle(window)
        }
        dialog.show()
    }

    private fun updateTitle(entry: NavBackStackEntry?) {
        // Routes are checked in order, and any route not listed, such as preferences or loading,
        // falls back to screenTitle().
        requireActivity().title = if (entry.hasRoute("shownFolders")) {
            getString(2131952457)
        } else if (entry.hasRoute("advancedAutomaticUpload")) {
            getString(2131952377)
        } else if (entry.hasRoute("automaticUploadTypes")) {
            getString(2131952414)
        } else if (entry.hasAnyRoute("navigationBar", "navigationBarSelection")) {
            getString(2131952425)
        } else {
            screenTitle()
        }
        // MainActivity only rebuilds its options menu. The compact host shows a back button or a
        // close button using the same condition onBackPressed uses to decide between navigating up
        // and finishing.
        parentDependedAction(
            { it.invalidateOptionsMenu() },
            {
                if (viewModel.backState.route != "loading" &&
                    (it.source != "SOURCE_SETUP" || viewModel.backState.route != "advancedAutomaticUpload") &&
                    (it.source != "SOURCE_NOTIFICATION" || viewModel.backState.route != "preferences")
                ) {
                    it.showBackButton()
                } else {
                    it.showCloseButton()
                }
            },
        )
    }

    private fun setupPermissions() {
        // The permission for enabling automatic upload comes from AutomaticUpload, while the other
        // requesters use fixed permission names.
        val permission = AutomaticUpload.requiredPermission()
        val activity = requireActivity()
        // A single rationale resource is shared by every requester created here.
        val rationale: Int? = 2131952314
        permissionToEnable = PermissionRequester(activity, permission, enablePermissionLauncher, ::onEnablePermissionResult, rationale)
        if (supportsMediaLocation()) {
            // Each requester is built only under the same support check its screen uses, so these
            // lateinit fields stay unassigned on devices without that support.
            accessMediaLocationPermission = PermissionRequester(
                requireActivity(),
                "android.permission.ACCESS_MEDIA_LOCATION",
                mediaLocationPermissionLauncher,
                ::onMediaLocationPermissionResult,
                rationale,
            )
        }
        if (supportsGranularMediaPermissions()) {
            permissionToIncludeVideo = PermissionRequester(
                requireActivity(),
                "android.permission.READ_MEDIA_VIDEO",
                videoPermissionLauncher,
                ::onVideoPermissionResult,
                rationale,
            )
            permissionToIncludeAudio = PermissionRequester(
                requireActivity(),
                "android.permission.READ_MEDIA_AUDIO",
                audioPermissionLauncher,
                ::onAudioPermissionResult,
                rationale,
            )
        }
    }

    private fun updateBackState(entry: NavBackStackEntry?) {
        requireActivity()
        // Under MainActivity, back is handled everywhere except on the preferences route, where it
        // is left to the activity. Under the compact host it is always handled. For example,
        // MainActivity on shownFolders gives true, and on preferences gives false.
        val canGoBack: Boolean = parentDependedAction({ !entry.hasRoute("preferences") }, { true })
        // Stores the route alongside the flag, because onBackPressed and updateTitle compare it
        // with "loading", "preferences" and "advancedAutomaticUpload".
        viewModel.updateBackState(BackState(canGoBack, entry?.destination?.route))
    }

    private fun initializeSettings() {
        parentDependedAction(
            { },
            {
                // With SOURCE_SETUP the graph starts at the advanced screen. With
                // SOURCE_NOTIFICATION the automatic upload switch is highlighted. Other sources,
                // and MainActivity, change nothing.
                when (it.source) {
                    "SOURCE_SETUP" -> viewModel.setStartDestination("advancedAutomaticUpload")
                    "SOURCE_NOTIFICATION" -> viewModel.setHighlightAutomaticUpload(true)
                }
            },
        )
        // Each definition gives a key, its type and a default. The camera default comes from
        // Settings and the directory default from AutomaticUpload. The upload paths definition
        // also takes a converter that copies the stored value into a new Set.
        viewModel.registerPreferences(
            PreferenceDefinition("com.calralia.drive.model.Settings.mDarkMode", SettingType.String, "-1"),
            PreferenceDefinition("com.calralia.drive.model.Settings.mStartScreen", SettingType.String, "0"),
            PreferenceDefinition("com.calralia.drive.model.Settings.mAutomaticUploadEnabled", SettingType.Boolean, false),
            PreferenceDefinition("com.calralia.drive.model.Settings.mAccessMediaLocation", SettingType.Boolean, false),
            PreferenceDefinition("com.calralia.drive.model.Settings.mSyncOnlyInWifi", SettingType.Boolean, false),
            PreferenceDefinition(
                "com.calralia.drive.model.Settings.mUseSystemCamera",
                SettingType.Boolean,
                Settings.isSystemCameraDefault(),
            ),
            PreferenceDefinition("com.calralia.drive.model.Settings.mLockTime", SettingType.String, ""),
            PreferenceDefinition("com.calralia.drive.model.Settings.mFilesEdit", SettingType.Boolean, true),
            PreferenceDefinition("com.calralia.drive.model.Settings.mAutomaticUploadImportMode", SettingType.String, "0"),
            PreferenceDefinition("com.calralia.drive.model.Settings.mAutomaticUploadRestricted", SettingType.Boolean, false),
            PreferenceDefinition(
                "com.calralia.drive.model.Settings.mAutomaticUploadPaths",
                SettingType.StringSet,
                emptySet<String>(),
            ) { value -> (value as Set<*>).toSet() },
            PreferenceDefinition(
                "com.calralia.drive.model.Settings.mAutomaticUploadDirectory",
                SettingType.String,
                AutomaticUpload.defaultDirectory().path,
            ),
        )
    }
}
