/*
 * Activity that shows the version history of a file. onCreate inflates a view-binding layout, puts
 * a Compose tree into its ComposeView and loads the view model from the launching intent's extras.
 * Sync events refresh the view model when it reports that they matter. The Compose tree runs
 * Navigation, which remembers a nav controller and binds it to the view model's navigation state,
 * then Screen, which draws the scaffold, the info message and, while the sheet's showActions flag
 * is true, the sheet of version actions built by BottomSheetContent. The public static bridges at
 * the end let the lambda classes of this package reach the private composables and the view model.
 */
package com.calralia.drive.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.base.BaseActivity;

import components.BottomSheetKt;
import components.InfoMessage;
import components.InfoMessageKt;
import app.ui.composables.ComposeCalls;
import app.ui.composables.ItemsKt;
import components.ModalSheetScaffold;
import components.SheetState;

import databinding.VersionsBinding;

import extras.IntentExtras;

import icons.VersionIcons;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.version.FileVersion;

import navigation.RouteMatcher;

import events.SyncEvent;

import com.calralia.drive.util.DeviceUtils;
import utils.ModifierUtils;

import viewmodel.VersionList;
import viewmodel.VersionsViewModel;

public final class VersionsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    public static final int stable = 8;
    /**
     * Created on the first getValue call and cached after that; the three providers take the
     * view-model store, the factory and the creation extras from this activity.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VersionsViewModel.class), new StoreProvider(this), new FactoryProvider(this), new ExtrasProvider(null, this));
    /**
     * Assigned in onCreate; it is null before that call.
     */
    private VersionsBinding binding;

    /**
     * Every view-model access in this file goes through here, so the first caller triggers
     * creation.
     */
    private VersionsViewModel getViewModel() {
        return (VersionsViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the composeView used below; content is set on it only after
        // setContentView has attached the root.
        binding = VersionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Root composable of the activity; it delegates all drawing to Navigation through the
        // static bridge.
        final class ActivityContent extends Lambda implements Function2 {
            ActivityContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                // Skips the body when the composer is skipping and the change flags under this
                // mask show nothing changed.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(150325508, changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.onCreate.<anonymous>.<anonymous> (VersionsActivity.kt:77)");
                    }
                    VersionsActivity.showNavigation(VersionsActivity.this, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                invoke((Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Wrapping the lambda with a fixed key lets Compose track and restart it as one group.
        binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(150325508, true, new ActivityContent()));
        // Runs on every onCreate, so a recreated activity loads the intent's data again.
        loadFromIntent();
    }

    @Override
    public void onSyncEvent(SyncEvent event) {
        super.onSyncEvent(event);
        if (getViewModel().shouldRefresh(event)) {
            getViewModel().refresh();
        }
    }

    /**
     * Parses the launching intent's extras and hands them to the view model's load.
     */
    private final void loadFromIntent() {
        VersionsViewModel viewModel = getViewModel();
        Intent intent = getIntent();
        viewModel.load(IntentExtras.parse(intent));
    }

    /**
     * Remembers one NavHostController for this composition, binds it with this activity to the
     * view model's navigation state, calls onNavigationReady and then composes Screen with the
     * same controller. The bind and the onNavigationReady call run on every composition of this
     * group, not just the first.
     */
    private final void Navigation(Composer composer, final int $changed) {
        Composer $composer = composer.startRestartGroup(-879501133);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-879501133, $changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.Navigation (VersionsActivity.kt:94)");
        }
        $composer.startReplaceableGroup(-1890091495);
        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 8);
        getViewModel().getNavigationState().bind(navController, this, null, $composer, 4168, 4);
        onNavigationReady();
        $composer.endReplaceableGroup();
        Screen(navController, $composer, 72);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing in the group can restart; otherwise the
        // registered lambda lets Compose re-run Navigation alone with the flags forced to changed.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class NavigationRestart extends Lambda implements Function2 {
                NavigationRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int changed) {
                    VersionsActivity.showNavigation(VersionsActivity.this, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new NavigationRestart());
        }
    }

    /**
     * Collects the observable inputs of the screen: the current back stack entry, a remembered
     * sheet state, the view model's version selection and selected-name streams as State, and one
     * remembered FocusRequester. It connects the view model's title and info message to the
     * activity and then draws everything inside ModalSheetScaffold.
     */
    private final void Screen(final NavHostController navController, Composer composer, final int $changed) {
        Composer composable = composer.startRestartGroup(-670516602);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-670516602, $changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.Screen (VersionsActivity.kt:103)");
        }
        // Reading this State later, inside ScreenContent, makes that content recompose when the
        // route changes.
        final State backStackEntry$delegate = NavHostControllerKt.currentBackStackEntryAsState(navController, composable, 8);
        final SheetState sheetState = SheetState.Companion.rememberSheetState(composable, 6);
        final State selectedVersion$delegate = LiveDataAdapterKt.observeAsState(getViewModel().getVersionSelection(), composable, 8);
        final State selectedVersionName$delegate = LiveDataAdapterKt.observeAsState(getViewModel().getSelectedVersionNameFlow(), composable, 8);
        // The FocusRequester is created only when the slot is empty, so the same instance survives
        // recompositions and is shared by the Open item and BottomSheetFocusHandler.
        composable.startReplaceableGroup(1889143366);
        Object value$iv = composable.rememberedValue();
        if (value$iv == Composer.Companion.getEmpty()) {
            value$iv = new FocusRequester();
            composable.updateRememberedValue(value$iv);
        }
        final FocusRequester focusRequester = (FocusRequester) value$iv;
        composable.endReplaceableGroup();
        final class TitleProducer extends Lambda implements Function0 {
            TitleProducer() {
                super(0);
            }

            @Override
            public final String invoke() {
                return VersionsActivity.getViewModelOf(VersionsActivity.this).getTitle();
            }
        }
        final class TitleSetter extends Lambda implements Function1 {
            TitleSetter() {
                super(1);
            }

            public final void invoke(String it) {
                VersionsActivity.this.setTitle(it);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((String) o1);
                return Unit.INSTANCE;
            }
        }
        // Hands the view model a producer reading its title and a setter that applies a value as
        // this activity's title.
        getViewModel().bindState(new TitleProducer(), new TitleSetter(), composable, 512);
        final class InfoMessageProducer extends Lambda implements Function0 {
            InfoMessageProducer() {
                super(0);
            }

            @Override
            public final InfoMessage invoke() {
                return VersionsActivity.getViewModelOf(VersionsActivity.this).getInfoMessage();
            }
        }
        final class InfoMessageConsumer extends Lambda implements Function1 {
            InfoMessageConsumer() {
                super(1);
            }

            /**
             * Info messages are routed to the navigation state for the "list" destination,
             * matching the route check below.
             */
            public final void invoke(InfoMessage message) {
                VersionsActivity.getViewModelOf(VersionsActivity.this).getNavigationState().showMessage("list", message);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((InfoMessage) o1);
                return Unit.INSTANCE;
            }
        }
        // Same pattern for the info message: the producer reads it from the view model and the
        // consumer passes it on to navigation.
        getViewModel().bindState(new InfoMessageProducer(), new InfoMessageConsumer(), composable, 512);
        final class ScreenContent extends Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            public final void invoke(Composer content, int changed) {
                if ((changed & 0xb) == 2 && content.getSkipping()) {
                    content.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1395137232, changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.Screen.<anonymous> (VersionsActivity.kt:117)");
                    }
                    // The scaffold body comes from ScreenScaffoldContent, which receives the nav
                    // controller, this activity and the sheet state.
                    ComposeCalls.Scaffold(null, null, null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.composableLambda(content, -757168927, true, new ScreenScaffoldContent(navController, VersionsActivity.this, sheetState)), content,
                            805306368, 511);
                    InfoMessage infoMessage = VersionsActivity.getViewModelOf(VersionsActivity.this).getInfoMessage();
                    // The outer group opens and closes on both paths, so the group structure stays
                    // the same whether or not a message exists.
                    content.startReplaceableGroup(1896084728);
                    if (infoMessage != null) {
                        content.startReplaceableGroup(1896084750);
                        // The message is only shown on the version list route.
                        if (RouteMatcher.matches(VersionsActivity.getBackStackEntry(backStackEntry$delegate), "list")) {
                            InfoMessageKt.InfoMessageView(infoMessage, null, content, 8, 2);
                        }
                        content.endReplaceableGroup();
                    }
                    content.endReplaceableGroup();
                    // The sheet is only composed while showActions holds true; VersionItemClick
                    // sets it when a row is tapped.
                    if ((Boolean) sheetState.getShowActions().getValue()) {
                        // The sheet's content slot is BottomSheetSlot, which reads the selection
                        // states, and BottomSheetFocusHandler gets the same FocusRequester that
                        // BottomSheetContent attaches to the Open item.
                        BottomSheetKt.OxModalBottomSheetLayout(sheetState, null, null, 0L, 0L, 0.0F, 0L, null, null,
                                ComposableLambdaKt.composableLambda(content, 1897945941, true,
                                        new BottomSheetSlot(VersionsActivity.this, sheetState, focusRequester, selectedVersion$delegate, selectedVersionName$delegate)),
                                new BottomSheetFocusHandler(focusRequester, VersionsActivity.this), content, 805306376, 0, 510);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                invoke((Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // ModalSheetScaffold.show receives false and the screen content lambda keyed with the same
        // number as its trace.
        ModalSheetScaffold.show(false, ComposableLambdaKt.composableLambda(composable, 1395137232, true, new ScreenContent()), composable, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Registers a restart lambda that re-runs Screen with the same nav controller when its
        // read state changes.
        ScopeUpdateScope endRestartGroup = composable.endRestartGroup();
        if (endRestartGroup != null) {
            final class ScreenRestart extends Lambda implements Function2 {
                ScreenRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int changed) {
                    VersionsActivity.showScreen(VersionsActivity.this, navController, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ScreenRestart());
        }
    }

    /**
     * Builds the action sheet for the selected version: a header with the version's name and a
     * subtitle, then an Open item that is always present and Restore, Delete and group actions
     * that depend on the selection and the list. Sizes and names are computed up front from the
     * selection and from the versions the view model groups with it.
     */
    private final void BottomSheetContent(final SheetState sheetState, final VersionList versions, final FileVersion selectedVersion, final String selectedVersionName2, final FocusRequester focusRequester, Composer composer, final int $changed) {
        Composer composable = composer.startRestartGroup(1096342717);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1096342717, $changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.BottomSheetContent (VersionsActivity.kt:225)");
        }
        List items;
        // True only when the list, its items and exactly one item all exist; a null list or null
        // items counts as not single.
        boolean isSingleVersion = versions != null && (items = versions.getItems()) != null && items.size() == 1;
        Integer lastNumber = null;
        // A selection without a number counts as no version, so Restore, Delete and the group
        // action all stay hidden for it.
        boolean hasVersion = (selectedVersion != null ? selectedVersion.getNumber() : null) != null;
        String selectedVersionName = getVersionName(selectedVersion, composable, 72);
        Context context = (Context) composable.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        long allSize = 0L;
        // With no selection the size formatted is 0 bytes.
        String selectedFormattedFileSize = Formatter.formatShortFileSize(context, selectedVersion != null ? selectedVersion.getSize() : 0L);
        // The view model decides which versions go with the selection; their names and total size
        // feed the group action.
        final List allVersions = getViewModel().versionsOf(selectedVersion);
        // A negative limit means joinToString never truncates, so the "..." is not added; each
        // element is turned into text by VersionNameTransform.
        final String allNames = CollectionsKt.joinToString(allVersions, ", ", "", "", -1, "...", VersionNameTransform.INSTANCE);
        Context sizeContext = (Context) composable.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Iterator it = allVersions.iterator();
        // Sums the byte sizes of the grouped versions, for example 100 and 250 give 350 before
        // formatting.
        while (it.hasNext()) {
            allSize += ((FileVersion) it.next()).getSize();
        }
        String allFormattedFileSize = Formatter.formatShortFileSize(sizeContext, allSize);
        String subtitle = "";
        // The empty-name check runs before the null check: an empty string keeps the subtitle
        // empty, null gives the plain resource, and any other name is formatted into the second
        // resource.
        if (Intrinsics.areEqual(selectedVersionName2, "")) {
            // Each branch opens its own keyed group so Compose can tell the three layouts apart.
            composable.startReplaceableGroup(1017675826);
            composable.endReplaceableGroup();
        } else if (selectedVersionName2 == null) {
            composable.startReplaceableGroup(1695396261);
            subtitle = StringResources_androidKt.stringResource(2131952728, composable, 6);
            composable.endReplaceableGroup();
        } else {
            composable.startReplaceableGroup(1695396338);
            subtitle = StringResources_androidKt.stringResource(2131952727, new Object[]{selectedVersionName2}, composable, 70);
            composable.endReplaceableGroup();
        }
        Modifier.Companion companion = Modifier.Companion;
        // Scrollable column modifier; the scroll state is remembered and starts at offset 0.
        Modifier modifier$iv = ScrollKt.verticalScroll(ModifierUtils.rememberModifier(companion, composable, 6), ScrollKt.rememberScrollState(0, composable, 0, 1), true, null, false);
        composable.startReplaceableGroup(-483455358);
        // Column layout with children stacked from the top and aligned to the start edge.
        MeasurePolicy measurePolicy$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composable, 0);
        composable.startReplaceableGroup(-1323940314);
        int compositeKeyHash$iv$iv = ComposablesKt.getCurrentCompositeKeyHash(composable, 0);
        CompositionLocalMap localMap$iv$iv = composable.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 factory$iv$iv = nodeCompanion.getConstructor();
        Function3 materializerOf$iv = LayoutKt.materializerOf(modifier$iv);
        // A missing applier is reported through invalidApplier before any node is touched.
        if (composable.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composable.startReusableNode();
        // A new layout node is created while inserting; on recomposition the existing node is
        // reused.
        if (composable.getInserting()) {
            composable.createNode(factory$iv$iv);
        } else {
            composable.useNode();
        }
        Composer this_$iv$iv = composable;
        ComposeCalls.updaterSet(this_$iv$iv, measurePolicy$iv, nodeCompanion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(this_$iv$iv, localMap$iv$iv, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash$iv$iv = nodeCompanion.getSetCompositeKeyHash();
        // The key hash is written to the node only when inserting or when it differs from the
        // remembered value, avoiding a redundant update.
        if (this_$iv$iv.getInserting() || !Intrinsics.areEqual(this_$iv$iv.rememberedValue(), Integer.valueOf(compositeKeyHash$iv$iv))) {
            this_$iv$iv.updateRememberedValue(Integer.valueOf(compositeKeyHash$iv$iv));
            this_$iv$iv.apply(Integer.valueOf(compositeKeyHash$iv$iv), setCompositeKeyHash$iv$iv);
        }
        // Applies the modifier chain to the node before the column's children are emitted.
        materializerOf$iv.invoke(ComposeCalls.skippableUpdater(composable), composable, 0);
        composable.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Function2 icon = VersionIcons.Companion.getIcon();
        Modifier modifier = companion;
        // Header shows the version icon, the name from getVersionName and the subtitle chosen
        // above, followed by a divider.
        BottomSheetKt.BottomSheetHeader(icon, selectedVersionName, subtitle, composable, 6, 0);
        ComposeCalls.HorizontalDivider(null, 0.0F, 0L, composable, 0, 7);
        String openLabel = StringResources_androidKt.stringResource(2131952738, composable, 6);
        // The focus requester is attached only on devices that use focus navigation; elsewhere the
        // Open item gets the plain modifier.
        Modifier openModifier = DeviceUtils.usesFocusNavigation((Context) composable.consume(AndroidCompositionLocals_androidKt.getLocalContext())) ? FocusRequesterModifierKt.focusRequester(modifier, focusRequester) : modifier;
        // Open is always offered; OpenVersionAction hides the sheet and launches the file action
        // dialog when a download is available.
        ItemsKt.bottomSheetItem(openLabel, new OpenVersionAction(sheetState, this), openModifier, 2131231188, null, composable, 3072, 16);
        composable.startReplaceableGroup(-475457656);
        if (hasVersion) {
            // With a null list the current number is null, so any numbered selection differs from
            // it and Restore is shown.
            Integer currentNumber = versions != null ? Integer.valueOf(versions.getSelectedId()) : null;
            // Safe to assert here because hasVersion already required a non-null selection.
            Intrinsics.checkNotNull(selectedVersion);
            // Restoring is offered only for a version other than the current one.
            if (!Intrinsics.areEqual(currentNumber, selectedVersion.getNumber())) {
                final class RestoreAction extends Lambda implements Function0 {
                    RestoreAction() {
                        super(0);
                    }

                    public final void perform() {
                        // The view model performs the restore; the sheet is hidden afterwards.
                        VersionsActivity.getViewModelOf(VersionsActivity.this).restoreVersion();
                        SheetState.hide$default(sheetState, false, null, 2, null);
                    }

                    @Override
                    public Object invoke() {
                        perform();
                        return Unit.INSTANCE;
                    }
                }
                ItemsKt.bottomSheetItem(StringResources_androidKt.stringResource(2131952726, composable, 6), new RestoreAction(), null, 2131231186, null, composable, 3072, 20);
            }
        }
        composable.endReplaceableGroup();
        composable.startReplaceableGroup(-475457293);
        // Delete needs a numbered selection and more than one version, so the only remaining
        // version can never be offered for deletion.
        if (hasVersion && !isSingleVersion) {
            Intrinsics.checkNotNull(selectedFormattedFileSize);
            final class DeleteVersionAction extends Lambda implements Function0 {
                DeleteVersionAction() {
                    super(0);
                }

                /**
                 * Opens a confirmation dialog whose message carries the selection's number as text
                 * and passes false as the last argument, then hides the sheet.
                 */
                public final void perform() {
                    VersionsViewModel viewModel = VersionsActivity.getViewModelOf(VersionsActivity.this);
                    String title = VersionsActivity.this.getString(2131952732);
                    Context activityContext = VersionsActivity.this;
                    Object[] formatArgs = new Object[1];
                    FileVersion version = selectedVersion;
                    Intrinsics.checkNotNull(version);
                    // String.valueOf turns a null number into "null", though hasVersion already
                    // excluded that when the item was built.
                    formatArgs[0] = String.valueOf(version.getNumber());
                    String message = activityContext.getString(2131952731, formatArgs);
                    String button = VersionsActivity.this.getString(2131951821);
                    viewModel.showDialog(title, message, button, false);
                    SheetState.hide$default(sheetState, false, null, 2, null);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }
            // The label is formatted with the selection's size and drawn in the theme's error
            // colour.
            ItemsKt.bottomSheetItem(StringResources_androidKt.stringResource(2131952729, new Object[]{selectedFormattedFileSize}, composable, 70), new DeleteVersionAction(), null, 2131231187,
                    ComposeCalls.boxColor(ComposeCalls.getError(MaterialTheme.INSTANCE.getColorScheme(composable, MaterialTheme.$stable))), composable, 3072, 4);
        }
        composable.endReplaceableGroup();
        composable.startReplaceableGroup(1695398740);
        if (hasVersion) {
            // Takes the number of the last item in the list; a null list, null items or an empty
            // list leave it null.
            if (versions != null) {
                List versionItems = versions.getItems();
                if (versionItems != null) {
                    FileVersion lastVersion = (FileVersion) CollectionsKt.lastOrNull(versionItems);
                    if (lastVersion != null) {
                        lastNumber = lastVersion.getNumber();
                    }
                }
            }
            Intrinsics.checkNotNull(selectedVersion);
            // The group action is hidden when the selection is the last item, for example items
            // numbered 1, 2, 3 with selection 3; selection 2 or a null last number shows it.
            if (!Intrinsics.areEqual(lastNumber, selectedVersion.getNumber())) {
                Intrinsics.checkNotNull(allFormattedFileSize);
                // ShareVersionsAction receives the grouped versions and their joined names; its
                // label carries their total size.
                ItemsKt.bottomSheetItem(StringResources_androidKt.stringResource(2131952733, new Object[]{allFormattedFileSize}, composable, 70), new ShareVersionsAction(allVersions, this, allNames, sheetState),
                        null, 2131231011, ComposeCalls.boxColor(ComposeCalls.getError(MaterialTheme.INSTANCE.getColorScheme(composable, MaterialTheme.$stable))), composable, 3072, 4);
            }
        }
        // Groups close in the reverse order of opening: the last conditional group, the column
        // content, the node, the layout group and the column group.
        composable.endReplaceableGroup();
        composable.endReplaceableGroup();
        composable.endNode();
        composable.endReplaceableGroup();
        composable.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda captures every argument so Compose can redraw the sheet alone with
        // the same inputs.
        ScopeUpdateScope endRestartGroup = composable.endRestartGroup();
        if (endRestartGroup != null) {
            final class BottomSheetContentRestart extends Lambda implements Function2 {
                BottomSheetContentRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int changed) {
                    VersionsActivity.showBottomSheetContent(VersionsActivity.this, sheetState, versions, selectedVersion, selectedVersionName2, focusRequester, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new BottomSheetContentRestart());
        }
    }

    /**
     * Draws the version rows as a LazyColumn filling the available size, with padding values 16
     * and 8 and spacing 2 between items. The rows come from VersionListContent, which receives the
     * list, this activity and the flag that opens the sheet.
     */
    private final void VersionListScreen(final VersionList versionList, final MutableState showActions, Composer composer, final int $changed) {
        Composer composable = composer.startRestartGroup(337892438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(337892438, $changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.VersionListScreen (VersionsActivity.kt:182)");
        }
        PaddingValues contentPadding$iv = ComposeCalls.PaddingValues(16, 8);
        Arrangement.HorizontalOrVertical verticalArrangement$iv = ComposeCalls.spacedBy(2);
        LazyDslKt.LazyColumn(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, contentPadding$iv, false, verticalArrangement$iv, null, null,
                false, new VersionListContent(versionList, this, showActions), composable, 24966, 234);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Registers a restart lambda that re-runs this screen with the same list and flag.
        ScopeUpdateScope endRestartGroup = composable.endRestartGroup();
        if (endRestartGroup != null) {
            final class VersionListScreenRestart extends Lambda implements Function2 {
                VersionListScreenRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int changed) {
                    VersionsActivity.showVersionListScreen(VersionsActivity.this, versionList, showActions, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new VersionListScreenRestart());
        }
    }

    /**
     * Returns an empty string for a null version; otherwise the formatted resource for the number,
     * a spaced hyphen and the version's title, for example number 3 with title "Report" gives the
     * formatted text for 3 followed by " - Report".
     */
    private final String getVersionName(FileVersion version, Composer composer, int $changed) {
        composer.startReplaceableGroup(1008774987);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1008774987, $changed, -1, "com.calralia.drive.ui.activities.VersionsActivity.getVersionName (VersionsActivity.kt:210)");
        }
        // The early return still ends the trace and the replaceable group, since every path must
        // close what it opened.
        if (version == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return "";
        }
        Object[] formatArgs = new Object[1];
        // A null version number is passed to the format as it is.
        formatArgs[0] = version.getNumber();
        String name = StringResources_androidKt.stringResource(2131952737, formatArgs, composer, 70) + " - " + version.getTitle();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return name;
    }

    /**
     * These readers unwrap State values by cast; a value of another type throws
     * ClassCastException.
     */
    private static final NavBackStackEntry readBackStackEntry(State state) {
        return (NavBackStackEntry) state.getValue();
    }

    private static final FileVersion readSelectedVersion(State state) {
        return (FileVersion) state.getValue();
    }

    private static final String readSelectedVersionName(State state) {
        return (String) state.getValue();
    }

    /**
     * Static bridges let the lambda classes of this package call the private composables and
     * readers of this activity.
     */
    public static final void showBottomSheetContent(VersionsActivity activity, SheetState sheetState, VersionList versions, FileVersion selectedVersion, String selectedVersionName, FocusRequester focusRequester, Composer composer,
            int changed) {
        activity.BottomSheetContent(sheetState, versions, selectedVersion, selectedVersionName, focusRequester, composer, changed);
    }

    public static final void showNavigation(VersionsActivity activity, Composer composer, int changed) {
        activity.Navigation(composer, changed);
    }

    public static final void showScreen(VersionsActivity activity, NavHostController navController, Composer composer, int changed) {
        activity.Screen(navController, composer, changed);
    }

    public static final NavBackStackEntry getBackStackEntry(State state) {
        return readBackStackEntry(state);
    }

    public static final FileVersion getSelectedVersion(State state) {
        return readSelectedVersion(state);
    }

    public static final String getSelectedVersionName(State state) {
        return readSelectedVersionName(state);
    }

    public static final void showVersionListScreen(VersionsActivity activity, VersionList versionList, MutableState showActions, Composer composer, int changed) {
        activity.VersionListScreen(versionList, showActions, composer, changed);
    }

    /**
     * Gives the helper lambdas the same lazily created view model that the activity uses.
     */
    public static final VersionsViewModel getViewModelOf(VersionsActivity activity) {
        return activity.getViewModel();
    }

    public static final String versionNameOf(VersionsActivity activity, FileVersion version, Composer composer, int changed) {
        return activity.getVersionName(version, composer, changed);
    }

    /**
     * Empty companion, used only for the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
