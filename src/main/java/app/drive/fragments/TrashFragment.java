/*
 * Hosts the trash screen as a fragment whose view holds a progress indicator and a ComposeView.
 * onViewCreated binds the view and sets the composition root to Navigation, which attaches a
 * remembered nav controller through the view model's navigation delegate and composes Screen.
 * Screen links pull-to-refresh, dialogs, snackbars, selection and menu updates to the view model
 * and lays out a Scaffold around a NavHost; Trash renders the list itself, a size header plus one
 * row per trashed item. Selection drives an action mode on the main toolbar, while the options
 * menu, the action-mode menu and bottom-sheet events received over EventBus become view-model
 * calls such as restore, delete, select all and empty trash.
 */
package app.drive.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.banner.Notice;
import app.banner.Severity;
import app.bottomsheet.BottomSheetEvent;
import app.bottomsheet.BottomSheetEventState;
import app.databinding.BottomNavContainer;
import app.databinding.TrashLayoutBinding;
import app.drive.link.DeepLink;
import app.drive.link.ViewUtils;
import app.drive.navigation.DestinationsKt;
import app.drive.navigation.NavigationDelegate;
import app.model.ListItem;
import app.model.SelectionState;
import app.model.TrashListState;
import app.model.TrashViewModel;
import app.ui.composables.BannerKt;
import app.ui.composables.ComposeCalls;
import app.ui.composables.ContainerKt;
import app.ui.composables.DialogHostKt;
import app.ui.composables.DialogModel;
import app.ui.composables.LazyEntry;
import app.ui.composables.ListKt;
import app.ui.composables.SnackbarMessage;
import app.ui.helpers.MainActivityExtKt;
import com.calralia.drive.ui.activities.MainToolbar;
import app.util.FocusUtils;
import app.util.RefreshKt;
import app.util.ShortcutUtils;
import app.sync2.ViewAnimator;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.fileinfo.BaseFragment;
import kotlin.jvm.functions.Function3;

/**
 * Lifecycle order matters: onCreate starts loading, onViewCreated builds the binding, composition,
 * action-mode callback and menu, and onStart and onStop bound the EventBus subscription.
 */
public final class TrashFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    /**
     * View binding for the fragment's layout; assigned in onViewCreated and read by showLoading,
     * the snackbar observer and the action-mode callback, each of which throws
     * UninitializedPropertyAccessException if it runs before that assignment.
     */
    private TrashLayoutBinding binding;

    /**
     * Lazy TrashViewModel delegate; nothing is created until getViewModel first calls getValue,
     * which happens in onCreate.
     */
    private final Lazy viewModel$delegate;

    /**
     * Set by initActionModeCallback and handed to the toolbar each time a selection starts an
     * action mode; updateActionMode throws if it is still unset.
     */
    private ActionMode.Callback actionModeCallback;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument only selects this overload.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the view-model delegate without creating the view model. The owner is resolved
     * through a lazy with LazyThreadSafetyMode.NONE, which has no locking and so must only be read
     * from one thread, and that same lazy is shared by the store, extras and factory wrappers
     * passed to createViewModelLazy.
     */
    public TrashFragment() {
        super(2131558489);
        FragmentViewModelOwner viewModelOwner = new FragmentViewModelOwner(this);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentViewModelStoreOwner(viewModelOwner));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TrashViewModel.class), new FragmentViewModelStore(lazy), new FragmentViewModelExtras(null, lazy), new FragmentViewModelFactory(this, lazy));
    }

    /**
     * Remembers one NavHostController, attaches it to the activity through the view model's
     * navigation delegate together with a destination listener, then composes Screen with that
     * same controller.
     */
    private final void Navigation(Composer composer, final int i) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(1677186061);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1677186061, i, -1, "com.calralia.drive.ui.fragments.TrashFragment.Navigation (TrashFragment.kt:224)");
        }
        composerImplStartRestartGroup.startReplaceableGroup(-1562357417);
        // rememberNavController keeps the same controller across recompositions, so Attach and
        // Screen keep working with one instance.
        NavHostController navHostControllerRememberNavController = NavHostControllerKt.rememberNavController(new Navigator[0], composerImplStartRestartGroup, 8);
        NavigationDelegate navigationDelegate = getViewModel().getNavigationDelegate();
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        final class DestinationListener extends Lambda implements Function1 {
            DestinationListener() {
                super(1);
            }

            public final void invoke(NavDestination destination) {
                Intrinsics.checkNotNullParameter(destination, "destination");
                if (DestinationsKt.isContentDestination(destination)) {
                    TrashFragment.access$showLoading(TrashFragment.this);
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((NavDestination) o1);
                return Unit.INSTANCE;
            }
        }
        // The destination listener given to Attach is the only caller of showLoading, so the
        // progress indicator stays up and the ComposeView stays invisible until the delegate
        // reports a destination that isContentDestination accepts.
        navigationDelegate.Attach(navHostControllerRememberNavController, fragmentActivityRequireActivity, new DestinationListener(), composerImplStartRestartGroup, 4168, 0);
        composerImplStartRestartGroup.endReplaceableGroup();
        // Screen must receive the controller that was attached, so the NavHost inside
        // TrashScreenContent drives the destinations the listener is told about.
        Screen(navHostControllerRememberNavController, composerImplStartRestartGroup, 72);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope lets Compose re-run Navigation by itself later; i | 1 keeps the
        // original flags and sets the lowest bit, which makes the restarted call recompose rather
        // than skip.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class RestartNavigation extends Lambda implements Function2 {
                RestartNavigation() {
                    super(2);
                }

                public final void invoke(Composer composer2, int changed) {
                    TrashFragment.access$Navigation(TrashFragment.this, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartNavigation());
        }
    }

    /**
     * Links view-model state to the UI and lays out the screen: a remembered pull-to-refresh state
     * with a RefreshEffect whose action calls refresh, four Observe calls for dialog, message,
     * selection and trash state, and a Container holding a Scaffold plus a DialogHost when the
     * view model has a dialog.
     */
    private final void Screen(final NavHostController navHostController, Composer composer, final int i) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(268046746);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(268046746, i, -1, "com.calralia.drive.ui.fragments.TrashFragment.Screen (TrashFragment.kt:237)");
        }
        composerImplStartRestartGroup.startReplaceableGroup(1977533989);
        // The same PullToRefreshState goes to RefreshEffect and to TrashScreenContent, which
        // connects it to nested scrolling and draws the indicator, so the pull gesture and the
        // refresh action stay tied to one state.
        final PullToRefreshState pullToRefreshState = ComposeCalls.rememberPullToRefreshState(0.0f, null, composerImplStartRestartGroup, 0, 3);
        final class RefreshAction extends Lambda implements Function0 {
            RefreshAction() {
                super(0);
            }

            public final void refresh() {
                TrashFragment.access$getViewModel(TrashFragment.this).refresh();
            }

            @Override
            public Object invoke() {
                refresh();
                return Unit.INSTANCE;
            }
        }
        RefreshKt.RefreshEffect(pullToRefreshState, new RefreshAction(), composerImplStartRestartGroup, 0);
        composerImplStartRestartGroup.endReplaceableGroup();
        final class DialogGetter extends Lambda implements Function0 {
            DialogGetter() {
                super(0);
            }

            @Override
            public final DialogModel invoke() {
                return TrashFragment.access$getViewModel(TrashFragment.this).getDialog();
            }
        }
        final class DialogObserver extends Lambda implements Function1 {
            DialogObserver() {
                super(1);
            }

            public final void invoke(DialogModel dialog) {
                // Dialogs are handed to the navigation delegate together with the string "trash";
                // the value may be null, as the null check before DialogHost shows for the same
                // getter.
                TrashFragment.access$getViewModel(TrashFragment.this).getNavigationDelegate().showDialog("trash", dialog);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((DialogModel) o1);
                return Unit.INSTANCE;
            }
        }
        // Each Observe call gets a getter that reads one view-model value and a callback that
        // reacts to it; the three calls below follow the same shape.
        getViewModel().Observe(new DialogGetter(), new DialogObserver(), composerImplStartRestartGroup, 0);
        final class MessageGetter extends Lambda implements Function0 {
            MessageGetter() {
                super(0);
            }

            @Override
            public final SnackbarMessage invoke() {
                return TrashFragment.access$getViewModel(TrashFragment.this).getMessage();
            }
        }
        final class MessageObserver extends Lambda implements Function1 {
            MessageObserver() {
                super(1);
            }

            public final void invoke(SnackbarMessage message) {
                // A null message means nothing to show; otherwise it is shown on the fragment's
                // root layout, which needs the binding to be set.
                if (message != null) {
                    TrashLayoutBinding trashLayoutBinding = TrashFragment.access$getBinding$p(TrashFragment.this);
                    if (trashLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        trashLayoutBinding = null;
                    }
                    ConstraintLayout root = trashLayoutBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    message.show(root);
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((SnackbarMessage) o1);
                return Unit.INSTANCE;
            }
        }
        getViewModel().Observe(new MessageGetter(), new MessageObserver(), composerImplStartRestartGroup, 0);
        final class SelectionGetter extends Lambda implements Function0 {
            SelectionGetter() {
                super(0);
            }

            @Override
            public final SelectionState invoke() {
                return TrashFragment.access$getViewModel(TrashFragment.this).getSelectionState();
            }
        }
        final class SelectionObserver extends Lambda implements Function1 {
            SelectionObserver() {
                super(1);
            }

            public final void invoke(SelectionState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every observed selection state reaches updateActionMode, which starts,
                // invalidates or finishes the toolbar action mode.
                TrashFragment.access$updateActionMode(TrashFragment.this, it);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((SelectionState) o1);
                return Unit.INSTANCE;
            }
        }
        getViewModel().Observe(new SelectionGetter(), new SelectionObserver(), composerImplStartRestartGroup, 0);
        final class TrashStateGetter extends Lambda implements Function0 {
            TrashStateGetter() {
                super(0);
            }

            @Override
            public final TrashListState invoke() {
                return TrashFragment.access$getViewModel(TrashFragment.this).getTrashState();
            }
        }
        final class TrashStateObserver extends Lambda implements Function1 {
            TrashStateObserver() {
                super(1);
            }

            public final void invoke(TrashListState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The overflow menu depends on whether the trash is empty.
                ComponentActivity activity = TrashFragment.this.getActivity();
                // getActivity returns null while the fragment is detached, in which case the menu
                // is left alone.
                if (activity != null) {
                    activity.invalidateMenu();
                }
            }

            @Override
            public Object invoke(Object o1) {
                invoke((TrashListState) o1);
                return Unit.INSTANCE;
            }
        }
        getViewModel().Observe(new TrashStateGetter(), new TrashStateObserver(), composerImplStartRestartGroup, 0);
        final class ScreenContent extends Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            public final void invoke(Composer composer2, int changed) {
                // When the changed bits mark nothing as changed and the composer allows skipping,
                // the whole body is skipped.
                if ((changed & 0xb) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1877086352, changed, -1, "com.calralia.drive.ui.fragments.TrashFragment.Screen.<anonymous> (TrashFragment.kt:259)");
                    }
                    // The Scaffold's content slot is TrashScreenContent, which receives the
                    // Scaffold's inner padding along with the remembered pull-to-refresh state and
                    // nav controller.
                    ComposeCalls.Scaffold(null, null, null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.composableLambda(composer2, -2143459425, true, new TrashScreenContent(pullToRefreshState, navHostController, TrashFragment.this)), composer2, 805306368, 511);
                    DialogModel dialog = TrashFragment.access$getViewModel(TrashFragment.this).getDialog();
                    // With a dialog present it is hosted inside the container after the Scaffold;
                    // with null no host is composed.
                    if (dialog != null) {
                        DialogHostKt.DialogHost(dialog, null, composer2, 8, 2);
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
        // composableLambda keys the body so Compose can track and recompose it on its own.
        ContainerKt.Container(false, ComposableLambdaKt.composableLambda(composerImplStartRestartGroup, 1877086352, true, new ScreenContent()), composerImplStartRestartGroup, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Lets Compose restart Screen alone with the same controller and forced flags when its
        // scope is invalidated.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class RestartScreen extends Lambda implements Function2 {
                RestartScreen() {
                    super(2);
                }

                public final void invoke(Composer composer2, int changed) {
                    TrashFragment.access$Screen(TrashFragment.this, navHostController, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartScreen());
        }
    }

    /**
     * Renders the trash list: the entries always start with a header showing the folder's size,
     * followed by one entry per trashed item in list order, and are passed to ItemList with a
     * full-height modifier, padding built from 16 and 0, and spacing of 2. The boolean parameter
     * seeds the first-item focus flag shared by the item bodies.
     */
    private final void Trash(final TrashListState trashListState, final SelectionState state, final boolean z, Composer composer, final int i) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(-738357231);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-738357231, i, -1, "com.calralia.drive.ui.fragments.TrashFragment.Trash (TrashFragment.kt:304)");
        }
        // The list state is remembered, so the scroll position survives recompositions of Trash.
        LazyListState lazyListStateRememberLazyListState = LazyListStateKt.rememberLazyListState(0, 0, composerImplStartRestartGroup, 0, 3);
        composerImplStartRestartGroup.startReplaceableGroup(1075623667);
        Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
        // Composer.Empty marks a slot with no stored value, so the FocusRequester is created on
        // first composition only and later recompositions reuse the same instance.
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new FocusRequester();
            composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
        }
        FocusRequester focusRequester = (FocusRequester) objRememberedValue;
        composerImplStartRestartGroup.endReplaceableGroup();
        // Only the first item composed gets the focus requester.
        Ref.BooleanRef focusFirstItem = new Ref.BooleanRef();
        // A new holder is made on each Trash composition and shared by every item body, which
        // clears it after composing. Example: with the flag true, rows 0 and 1 composing in order,
        // row 0 gets the focus modifier and row 1 a plain one.
        focusFirstItem.element = z;
        // Density is read once here and passed into each item's options-click handler.
        Density density = (Density) composerImplStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        // RequestFocus is given the same requester that the first composed row attaches, tying the
        // focus request to that row.
        FocusUtils.RequestFocus(focusRequester, composerImplStartRestartGroup, 6);
        final class HeaderContent extends Lambda implements Function2 {
            HeaderContent() {
                super(2);
            }

            public final void invoke(Composer composer2, int changed) {
                if ((changed & 0xb) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1096312772, changed, -1, "com.calralia.drive.ui.fragments.TrashFragment.Trash.<anonymous> (TrashFragment.kt:315)");
                    }
                    // The header shows the folder's size from the current trash state, formatted
                    // by TrashHeader.
                    TrashFragment.access$TrashHeader(TrashFragment.this, trashListState.getFolder().getSize(), composer2, 64);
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
        // The header key "header" cannot clash with an item key, since every item key contains
        // "#".
        List listEntries = CollectionsKt.mutableListOf(new LazyEntry[]{new LazyEntry("header", null, ComposableLambdaKt.composableLambda(composerImplStartRestartGroup, -1096312772, true, new HeaderContent()))});
        int i3 = 0;
        for (Object obj : trashListState.getItems()) {
            int i4 = i3 + 1;
            // Guards the running index against int overflow, throwing instead of producing a
            // negative index.
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ListItem listItem = (ListItem) obj;
            // The entry key is the item name followed by its index and the content type is its
            // hash code, so two items with the same name still get distinct keys.
            listEntries.add(new LazyEntry(listItem.getName() + "#" + i3, Integer.valueOf(listItem.hashCode()), ComposableLambdaKt.composableLambda(composerImplStartRestartGroup, -938245551, true, new TrashItemContent(listItem, i3, trashListState, state, focusFirstItem, focusRequester, this, density))));
            i3 = i4;
        }
        PaddingValues paddingValues = ComposeCalls.PaddingValues((float) 16, 0.0f);
        Arrangement.HorizontalOrVertical horizontalOrVertical = ComposeCalls.spacedBy((float) 2);
        // ItemList receives the remembered list state, the mutable entries list and the padding
        // and spacing built just above.
        ListKt.ItemList(lazyListStateRememberLazyListState, SizeKt.fillMaxHeight(Modifier.Companion, 1.0f), listEntries, paddingValues, false, horizontalOrVertical, 0, null, null, null, null, composerImplStartRestartGroup, 200240, 0, 2000);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Captures the original arguments so a restart recomposes Trash with the same state,
        // selection and focus flag.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class RestartTrash extends Lambda implements Function2 {
                RestartTrash() {
                    super(2);
                }

                public final void invoke(Composer composer2, int changed) {
                    TrashFragment.access$Trash(TrashFragment.this, trashListState, state, z, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartTrash());
        }
    }

    /**
     * Shows an INFO banner with a formatted size: Formatter.formatShortFileSize turns the byte
     * count into a short human-readable string, for example in kB or MB, using the composition's
     * Context, and that string is the single format argument of a string resource. The banner gets
     * a padding modifier built from 0 and 16.
     */
    private final void TrashHeader(final long j, Composer composer, final int i) {
        Composer composer2 = composer.startRestartGroup(-2100487002);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2100487002, i, -1, "com.calralia.drive.ui.fragments.TrashFragment.TrashHeader (TrashFragment.kt:377)");
        }
        Object[] objArr = {Formatter.formatShortFileSize((Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()), j)};
        Severity severity = Severity.INFO;
        String string = getString(2131952721, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        BannerKt.Banner(new Notice(severity, string), ComposeCalls.padding(Modifier.Companion, 0.0f, (float) 16), composer2, 56, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Restart keeps the same byte count, so a restarted header shows the same size until the
        // caller passes a new one.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class RestartTrashHeader extends Lambda implements Function2 {
                RestartTrashHeader() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed) {
                    TrashFragment.access$TrashHeader(TrashFragment.this, j, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartTrashHeader());
        }
    }

    // Accessors used by the lambda classes.
    public static final void access$Navigation(TrashFragment trashFragment, Composer composer, int i) {
        trashFragment.Navigation(composer, i);
    }

    public static final void access$Screen(TrashFragment trashFragment, NavHostController navHostController, Composer composer, int i) {
        trashFragment.Screen(navHostController, composer, i);
    }

    public static final void access$Trash(TrashFragment trashFragment, TrashListState trashListState, SelectionState state, boolean z, Composer composer, int i) {
        trashFragment.Trash(trashListState, state, z, composer, i);
    }

    public static final void access$TrashHeader(TrashFragment trashFragment, long j, Composer composer, int i) {
        trashFragment.TrashHeader(j, composer, i);
    }

    /**
     * Returns the raw field, which may still be null; callers check it themselves.
     */
    public static final TrashLayoutBinding access$getBinding$p(TrashFragment trashFragment) {
        return trashFragment.binding;
    }

    public static final TrashViewModel access$getViewModel(TrashFragment trashFragment) {
        return trashFragment.getViewModel();
    }

    public static final void access$openItemDialog(TrashFragment trashFragment, Function0 function0) {
        trashFragment.openItemDialog(function0);
    }

    public static final void access$showLoading(TrashFragment trashFragment) {
        trashFragment.showLoading();
    }

    public static final void access$updateActionMode(TrashFragment trashFragment, SelectionState state) {
        trashFragment.updateActionMode(state);
    }

    /**
     * The first call creates or fetches the view model through the delegate; later calls return
     * the cached instance.
     */
    private final TrashViewModel getViewModel() {
        return (TrashViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Runs the optional callback first, then reads the focused item, so any selection change the
     * callback makes is already visible. With no focused item nothing opens; otherwise an
     * ItemDialogFragment for it is shown on the parent fragment manager, tagged with its simple
     * class name.
     */
    private final void openItemDialog(Function0 function0) {
        if (function0 != null) {
            function0.invoke();
        }
        ListItem listItem = getViewModel().getSelectionState().getFocusedItem();
        if (listItem != null) {
            ItemDialogFragment.Companion.newInstance(listItem).show(getParentFragmentManager(), ItemDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Ends the loading phase: the progress indicator fades out with default animation arguments
     * and the ComposeView becomes visible, undoing the INVISIBLE set in onViewCreated. Throws if
     * called before the binding is assigned.
     */
    private final void showLoading() {
        TrashLayoutBinding trashLayoutBinding = this.binding;
        TrashLayoutBinding trashLayoutBinding2 = null;
        if (trashLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            trashLayoutBinding = null;
        }
        CircularProgressIndicator loading = trashLayoutBinding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewAnimator.fadeOut$default(loading, 0L, 0.0f, null, 14, null);
        TrashLayoutBinding trashLayoutBinding3 = this.binding;
        if (trashLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            trashLayoutBinding2 = trashLayoutBinding3;
        }
        // 0 is View.VISIBLE.
        trashLayoutBinding2.composeView.setVisibility(0);
    }

    /**
     * A non-null selected-items list means selection mode: the action mode is started with the
     * stored callback when none is active, or invalidated when one already is. A null list
     * finishes it, while an empty but non-null list keeps it open.
     */
    private final void updateActionMode(SelectionState state) {
        MainToolbar mainToolbarAsMainToolbar = MainActivityExtKt.asMainToolbar(this);
        if (state.getSelectedItems() != null) {
            if (!mainToolbarAsMainToolbar.isActionModeActive()) {
                ActionMode.Callback callback2 = this.actionModeCallback;
                if (callback2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionModeCallback");
                    callback2 = null;
                }
                mainToolbarAsMainToolbar.startActionMode(callback2);
            } else {
                mainToolbarAsMainToolbar.invalidateActionMode();
            }
        } else {
            mainToolbarAsMainToolbar.finishActionMode();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loading starts in onCreate, so it is requested once per fragment instance and not again
        // when only the view is recreated.
        getViewModel().load();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom-sheet events are received only between this call and the matching unregister in
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps register and unregister balanced; EventBus rejects a second register of the same
        // subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        requireActivity().setTitle(2131951862);
        // The binding is assigned before the composition, the action-mode callback or the menu can
        // read it.
        TrashLayoutBinding trashLayoutBinding = TrashLayoutBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(trashLayoutBinding, "bind(...)");
        this.binding = trashLayoutBinding;
        if (trashLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            trashLayoutBinding = null;
        }
        ComposeView composeView = trashLayoutBinding.composeView;
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // follows the fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        final class FragmentContent extends Lambda implements Function2 {
            FragmentContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1092442470, changed, -1, "com.calralia.drive.ui.fragments.TrashFragment.onViewCreated.<anonymous>.<anonymous> (TrashFragment.kt:97)");
                    }
                    // The whole screen composes from Navigation.
                    TrashFragment.access$Navigation(TrashFragment.this, composer, 8);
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
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1092442470, true, new FragmentContent()));
        // 4 is View.INVISIBLE; unlike GONE it keeps the view laid out, so the content can compose
        // and navigate while the progress indicator shows, until showLoading reveals it.
        composeView.setVisibility(4);
        // The callback must exist before any selection reaches updateActionMode, which throws if
        // the field is unset.
        initActionModeCallback();
        // The provider is tied to the view lifecycle at RESUMED, so it is active only while the
        // view is resumed and is removed with the view instead of being added twice when the view
        // is recreated.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                menuInflater.inflate(2131689486, menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                int itemId = menuItem.getItemId();
                boolean z = true;
                // Handled items return true; any other id reaches default and returns false,
                // leaving the item to other menu handlers.
                switch (itemId) {
                    case 2131362381: {
                        Context contextL1 = TrashFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(contextL1, "requireContext(...)");
                        // Asks ShortcutUtils to add a shortcut for the trash deep-link screen.
                        ShortcutUtils.addShortcut(contextL1, DeepLink.Screen.TRASH);
                        break;
                    }
                    case 2131362384: {
                        TrashViewModel viewModel = TrashFragment.access$getViewModel(TrashFragment.this);
                        String strI0 = TrashFragment.this.getString(2131952714);
                        Intrinsics.checkNotNullExpressionValue(strI0, "getString(...)");
                        String strI02 = TrashFragment.this.getString(2131952713);
                        Intrinsics.checkNotNullExpressionValue(strI02, "getString(...)");
                        String strI03 = TrashFragment.this.getString(2131952712);
                        Intrinsics.checkNotNullExpressionValue(strI03, "getString(...)");
                        // Emptying the trash passes three localized strings to the view model; how
                        // they are used is up to emptyTrash.
                        viewModel.emptyTrash(strI0, strI02, strI03);
                        break;
                    }
                    case 2131362390:
                        TrashFragment.access$getViewModel(TrashFragment.this).restoreAll();
                        break;
                    case 2131362391:
                        TrashFragment.access$getViewModel(TrashFragment.this).selectAll();
                        break;
                    default:
                        z = false;
                        break;
                }
                return z;
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                // Empty trash, restore all and select all are hidden while the trash list is
                // empty; TrashStateObserver invalidates the menu so this runs again when the list
                // changes. The shortcut item follows ShortcutUtils.isSupported instead.
                boolean z = !TrashFragment.access$getViewModel(TrashFragment.this).getTrashState().getItems().isEmpty();
                menu.findItem(2131362384).setVisible(z);
                menu.findItem(2131362390).setVisible(z);
                menu.findItem(2131362391).setVisible(z);
                MenuItem menuItemFindItem2 = menu.findItem(2131362381);
                Context contextL1 = TrashFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextL1, "requireContext(...)");
                menuItemFindItem2.setVisible(ShortcutUtils.isSupported(contextL1));
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. Restore
     * and Delete act on the current selection, Delete with three localized strings; any other
     * state throws IllegalStateException, so a new bottom-sheet state needs a case here before it
     * is posted while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBottomSheetEvent(BottomSheetEvent bottomSheetEvent) {
        Intrinsics.checkNotNullParameter(bottomSheetEvent, "event");
        BottomSheetEventState state = bottomSheetEvent.getState();
        switch (state) {
            case Restore:
                getViewModel().restoreSelection();
                break;
            case Delete: {
                TrashViewModel viewModel = getViewModel();
                String strI0 = getString(2131952710);
                Intrinsics.checkNotNullExpressionValue(strI0, "getString(...)");
                String strI02 = getString(2131952709);
                Intrinsics.checkNotNullExpressionValue(strI02, "getString(...)");
                String strI03 = getString(2131952708);
                Intrinsics.checkNotNullExpressionValue(strI03, "getString(...)");
                viewModel.deleteSelection(strI0, strI02, strI03);
                break;
            }
            default:
                throw new IllegalStateException("Unsupported BottomSheetEventState for trash action");
        }
    }

    /**
     * Creates the single callback reused for every action mode of this view: creation hides the
     * bottom navigation, destruction clears the selection and shows it again, and menu clicks map
     * to restore, delete, select all and clear selection.
     */
    private final void initActionModeCallback() {
        this.actionModeCallback = new ActionMode.Callback() {

            // Set once the action mode is destroyed, so a late prepare call does nothing.
            private boolean destroyed;

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                Integer numValueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
                // Ids are compared with null checks because the clicked item may be null; unknown
                // or null items do nothing, yet the method still reports the click as handled.
                if (numValueOf != null && numValueOf.intValue() == 2131362378) {
                    TrashFragment.access$getViewModel(TrashFragment.this).restoreSelection();
                } else if (numValueOf != null && numValueOf.intValue() == 2131362377) {
                    TrashViewModel viewModel = TrashFragment.access$getViewModel(TrashFragment.this);
                    String strI0 = TrashFragment.this.getString(2131952710);
                    Intrinsics.checkNotNullExpressionValue(strI0, "getString(...)");
                    String strI02 = TrashFragment.this.getString(2131952709);
                    Intrinsics.checkNotNullExpressionValue(strI02, "getString(...)");
                    String strI03 = TrashFragment.this.getString(2131952708);
                    Intrinsics.checkNotNullExpressionValue(strI03, "getString(...)");
                    viewModel.deleteSelection(strI0, strI02, strI03);
                } else if (numValueOf != null && numValueOf.intValue() == 2131362376) {
                    TrashFragment.access$getViewModel(TrashFragment.this).selectAll();
                } else if (numValueOf != null && numValueOf.intValue() == 2131362366) {
                    TrashFragment.access$getViewModel(TrashFragment.this).clearSelection();
                }
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Reset so prepare calls for this new mode are processed again after an earlier
                // mode was destroyed.
                this.destroyed = false;
                // The menu is inflated only when both the action mode and its inflater are
                // present.
                if (actionMode != null) {
                    MenuInflater menuInflater = actionMode.getMenuInflater();
                    if (menuInflater != null) {
                        menuInflater.inflate(2131689473, menu);
                    }
                }
                TrashLayoutBinding trashLayoutBinding = TrashFragment.access$getBinding$p(TrashFragment.this);
                if (trashLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    trashLayoutBinding = null;
                }
                BottomNavContainer bottomNavContainer = trashLayoutBinding.bottomNavigationContainer;
                Intrinsics.checkNotNullExpressionValue(bottomNavContainer, "bottomNavigationContainer");
                // Hides the bottom navigation for as long as the action mode lasts;
                // onDestroyActionMode shows it again.
                ViewUtils.setBottomNavigationVisible(bottomNavContainer, false, TrashFragment.this);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // Set before clearing the selection, so any later prepare call for this mode
                // returns early instead of reaching the non-null check on the selected items.
                this.destroyed = true;
                TrashFragment.access$getViewModel(TrashFragment.this).clearSelection();
                TrashLayoutBinding trashLayoutBinding = TrashFragment.access$getBinding$p(TrashFragment.this);
                if (trashLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    trashLayoutBinding = null;
                }
                BottomNavContainer bottomNavContainer = trashLayoutBinding.bottomNavigationContainer;
                Intrinsics.checkNotNullExpressionValue(bottomNavContainer, "bottomNavigationContainer");
                ViewUtils.setBottomNavigationVisible(bottomNavContainer, true, TrashFragment.this);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                if (this.destroyed) {
                    return true;
                }
                List selectedItems = TrashFragment.access$getViewModel(TrashFragment.this).getSelectionState().getSelectedItems();
                // Throws NullPointerException if the selection has no list, which is why destroyed
                // modes skip this path.
                Intrinsics.checkNotNull(selectedItems);
                int size = selectedItems.size();
                if (actionMode != null) {
                    // The title is a string resource formatted with the selected count; with 3
                    // items selected it is formatted with 3.
                    actionMode.setTitle(TrashFragment.this.getString(2131951650, Integer.valueOf(size)));
                }
                if (menu != null) {
                    MenuItem menuItemFindItem = menu.findItem(2131362376);
                    if (menuItemFindItem != null) {
                        // Select all is hidden once isAllSelected reports every item selected.
                        menuItemFindItem.setVisible(!TrashFragment.access$getViewModel(TrashFragment.this).isAllSelected());
                    }
                }
                return true;
            }
        };
    }
}
