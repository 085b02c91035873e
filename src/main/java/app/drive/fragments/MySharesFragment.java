/*
 * Hosts the screen that lists the user's shares: a fragment whose layout holds a progress spinner
 * and a ComposeView, with the ComposeView kept invisible until navigation reaches a content
 * destination. onViewCreated sets the Compose content. That content runs Navigation (a nav
 * controller plus the view model's navigation handler) and then Screen (theme, pull-to-refresh,
 * Scaffold, dialog). The Scaffold body hosts a NavHost, where a destination renders MyShares, a
 * LazyColumn whose rows are ShareItem. All state comes from one MySharesViewModel: loaded in
 * onCreate, refreshed by pull-to-refresh, fed SyncEvents from EventBus and file ids from an
 * activity result, and asked to handle row clicks.
 */
package app.drive.fragments;

import app.drive.base.BaseFragment;
import components.DialogState;
import components.Dialogs;
import app.ui.composables.ItemShape;
import components.ListItems;
import app.drive.components.Themes;
import app.drive.databinding.FragmentMySharesBinding;
import events.SyncEvent;
import app.drive.help.HelpPage;
import app.drive.model.ShareType;
import app.drive.navigation.Destinations;
import app.drive.navigation.NavigationHandler;
import app.drive.util.HelpUtils;
import app.drive.util.Intents;
import app.drive.util.RefreshUtils;
import app.drive.util.UiUtils;
import app.drive.util.ViewUtils;
import app.drive.viewmodels.MySharesState;
import app.drive.viewmodels.MySharesViewModel;
import app.drive.viewmodels.SharedItem;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.Composer;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import androidx.compose.ui.Modifier;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.activity.result.ActivityResultLauncher;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavDestination;
import kotlin.Lazy;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import app.ui.composables.ComposeCalls;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function3;
import androidx.core.view.MenuProvider;
import org.greenrobot.eventbus.Subscribe;

public final class MySharesFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Public value 8; the literal 8 used for itemPadding in the constructor is separate, so
     * changing this constant does not move that padding.
     */
    public static final int DEFAULT_SPACING = 8;

    /**
     * Bound in onViewCreated and reassigned on each new view; nothing in this class resets it.
     */
    private FragmentMySharesBinding binding;
    /**
     * Registered in the constructor and never reassigned; other classes in the package read it
     * through access$getResultLauncher.
     */
    private ActivityResultLauncher resultLauncher;
    /**
     * Created on the first getValue, after which the Lazy returns the same cached instance.
     */
    private final Lazy viewModel;
    /**
     * Built once per fragment and shared by both section header lambdas through
     * access$getItemPadding, so the two headers get identical insets.
     */
    private final Modifier itemPadding;

    public MySharesFragment() {
        super(com.calralia.drive.R.layout.fragment_my_shares);
        // The owner behind the view model store is resolved lazily with LazyThreadSafetyMode.NONE,
        // which takes no lock, so concurrent first reads from several threads are not guarded; the
        // store, the extras and the factory all go through this same lazyOwner.
        FragmentViewModelOwner ownerProducer = new FragmentViewModelOwner(this);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentViewModelStoreOwner(ownerProducer));
        // createViewModelLazy defers the lookup: the store, extras and factory are only consulted
        // when viewModel.getValue first runs.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MySharesViewModel.class), new FragmentViewModelStore(lazyOwner),
                new FragmentViewModelExtras(null, lazyOwner), new FragmentViewModelFactory(this, lazyOwner));
        Modifier.Companion modifierCompanion = Modifier.Companion;
        float horizontal = 8;
        // The value 8 is passed in the second and fourth positions of ComposeCalls.padding, with
        // 18 and 10 in the third and fifth.
        itemPadding = ComposeCalls.padding(modifierCompanion, horizontal, 18,
                horizontal, 10);
        // The Activity Result API requires registration before the fragment is started, so it
        // happens during construction; each result is forwarded to handleActivityResult together
        // with this fragment.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        resultLauncher = launcher;
    }

    /**
     * Every call goes through the Lazy, so all composables and callbacks here work on the one
     * cached view model instance.
     */
    private final MySharesViewModel getViewModel() {
        return (MySharesViewModel) viewModel.getValue();
    }

    /**
     * Top of the Compose tree set in onViewCreated: it remembers a nav controller, attaches the
     * view model's navigation handler to it, then composes Screen with that same controller.
     */
    private final void Navigation(Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(797332583);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(797332583, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Navigation (MySharesFragment.kt:142)");
        }
        // The replaceable group wraps only controller creation and Attach; Screen is composed
        // outside it but still inside the restart group.
        $composer.startReplaceableGroup(-1313294908);
        // rememberNavController keeps one controller across recompositions at this position; the
        // empty array adds no navigators beyond its defaults.
        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 8);
        NavigationHandler navigationHandler = getViewModel().getNavigationHandler();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Reveals the content once navigation reaches a content destination
        final class DestinationListener extends Lambda implements Function1 {
            DestinationListener() {
                super(1);
            }

            public final void invoke(NavDestination destination) {
                Intrinsics.checkNotNullParameter(destination, "destination");
                // Destinations that are not content destinations leave the spinner showing; each
                // time the listener receives an accepted destination, showContent runs again.
                if (Destinations.isContentDestination(destination)) {
                    MySharesFragment.access$showContent(MySharesFragment.this);
                }
            }

            @Override
            public Object invoke(Object arg0) {
                invoke((NavDestination) arg0);
                return Unit.INSTANCE;
            }
        }
        // Attach receives the controller, the activity and the listener; Screen then gets the same
        // controller, so the NavHost built later and the handler act on one back stack.
        navigationHandler.Attach(navController, activity, new DestinationListener(), $composer, 4168, 0);
        $composer.endReplaceableGroup();
        Screen(navController, $composer, 72);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when this scope has nothing that can invalidate it;
        // otherwise the registered lambda reruns Navigation with the lowest change-flag bit set,
        // which forces a recompose instead of a skip.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class NavigationRestart extends Lambda implements Function2 {
                NavigationRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    MySharesFragment.access$Navigation(MySharesFragment.this, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object arg0, Object arg1) {
                    invoke((Composer) arg0, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new NavigationRestart());
        }
    }

    /**
     * Builds the themed screen: it remembers a pull-to-refresh state that triggers
     * viewModel.refresh through RefreshEffect, then lays out a Scaffold whose body is
     * MySharesScaffoldBody and, when the view model has one, an app dialog.
     */
    private final void Screen(NavHostController navController, Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(1358263348);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1358263348, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen (MySharesFragment.kt:155)");
        }
        $composer.startReplaceableGroup(1091304338);
        // Remembered, so the same instance reaches both RefreshEffect here and the nestedScroll
        // modifier and indicator in MySharesScaffoldBody.
        PullToRefreshState refreshState = ComposeCalls.rememberPullToRefreshState(0.0f, null, $composer, 0, 3);
        final class RefreshCallback extends Lambda implements Function0 {
            RefreshCallback() {
                super(0);
            }

            public final void perform() {
                MySharesFragment.access$getViewModel(MySharesFragment.this).refresh();
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
        }
        // RefreshEffect pairs the state with RefreshCallback, which only calls refresh on the view
        // model.
        RefreshUtils.RefreshEffect(refreshState, new RefreshCallback(), $composer, 0);
        $composer.endReplaceableGroup();
        final class ScreenContent extends Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            public final void invoke(Composer contentComposer, int changed) {
                // When the flags masked by 0xb equal 2 and the composer allows skipping, nothing
                // this lambda depends on is marked changed, so the whole group is skipped.
                if ((changed & 0xb) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(732160682, changed, -1,
                                "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous> (MySharesFragment.kt:161)");
                    }
                    // The Scaffold background comes from the current MaterialTheme color scheme
                    // via ComposeCalls.getBackground; its body lambda is keyed -1554025863, the
                    // same key MySharesScaffoldBody traces with.
                    ComposeCalls.Scaffold(null, null, null, null, null, 0, ComposeCalls.getBackground(MaterialTheme.INSTANCE.getColorScheme(contentComposer, MaterialTheme.$stable)), 0L, null,
                            (Function3) ComposableLambdaKt.composableLambda(contentComposer, -1554025863, true,
                                    new MySharesScaffoldBody(refreshState, navController, MySharesFragment.this)),
                            contentComposer, 805306368, 447);
                    // The dialog is composed only while getDialogState returns non-null; it is
                    // read during composition, after the Scaffold.
                    DialogState dialogState = MySharesFragment.access$getViewModel(MySharesFragment.this).getDialogState();
                    if (dialogState != null) {
                        Dialogs.AppDialog(dialogState, null, contentComposer, 8, 2);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object arg0, Object arg1) {
                invoke((Composer) arg0, ((Number) arg1).intValue());
                return Unit.INSTANCE;
            }
        }
        // ScreenContent runs inside Themes.AppTheme, so the MaterialTheme lookup above happens
        // within that theme's composition.
        Themes.AppTheme(false, ComposableLambdaKt.composableLambda($composer, 732160682, true, new ScreenContent()), $composer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Same restart pattern as Navigation, also capturing navController so the rerun gets the
        // same controller.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class ScreenRestart extends Lambda implements Function2 {
                ScreenRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    MySharesFragment.access$Screen(MySharesFragment.this, navController, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object arg0, Object arg1) {
                    invoke((Composer) arg0, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ScreenRestart());
        }
    }

    /**
     * Renders the list for one MySharesState: a full-height LazyColumn whose content MySharesList
     * builds from the state, this fragment, a boolean holder and a focus requester that
     * RequestFocus targets.
     */
    private final void MyShares(MySharesState state, boolean isMacUser, Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(-1977309363);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1977309363, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.MyShares (MySharesFragment.kt:207)");
        }
        $composer.startReplaceableGroup(1046747650);
        // Remembered by hand: a FocusRequester is created only while the slot still holds the
        // empty marker, that is on first composition, and later recompositions reuse it.
        Object value$iv = $composer.rememberedValue();
        if (value$iv == Composer.Companion.getEmpty()) {
            value$iv = new FocusRequester();
            $composer.updateRememberedValue(value$iv);
        }
        FocusRequester focusRequester = (FocusRequester) value$iv;
        $composer.endReplaceableGroup();
        // Not remembered: a new BooleanRef is made on every run of MyShares, so it starts from
        // isMacUser each time.
        Ref.BooleanRef _expanded$iv = new Ref.BooleanRef();
        _expanded$iv.element = isMacUser;
        // MySharesList receives this same requester, so the focus request applies to whatever that
        // list attaches it to.
        UiUtils.RequestFocus(focusRequester, $composer, 6);
        float horizontal = 16;
        float vertical = 2;
        // The single value 2 serves as vertical content padding and, through spacedBy, as the gap
        // between items; 16 is the horizontal padding.
        PaddingValues contentPadding = ComposeCalls.PaddingValues(horizontal, vertical);
        Arrangement.HorizontalOrVertical arrangement = ComposeCalls.spacedBy(vertical);
        LazyDslKt.LazyColumn(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f), null, contentPadding, false, arrangement,
                null, null, false, new MySharesList(state, this, _expanded$iv, focusRequester), $composer, 24966, 234);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // The rerun keeps the state and isMacUser captured from the original call.
        if (endRestartGroup != null) {
            final class MySharesRestart extends Lambda implements Function2 {
                MySharesRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    MySharesFragment.access$MyShares(MySharesFragment.this, state, isMacUser, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object arg0, Object arg1) {
                    invoke((Composer) arg0, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new MySharesRestart());
        }
    }

    /**
     * Draws one share row as a ListItem with the item's title, subtitle and icon; a click hands
     * the item, two resource strings and an OpenShareAction carrying the intent from getIntent to
     * the view model's onItemClick.
     */
    private final void ShareItem(SharedItem item, ItemShape shape, Modifier modifier, Composer composer, int $changed, int $default) {
        Composer $composer = composer.startRestartGroup(-259043293);
        Modifier itemModifier;
        // The value 4 in $default marks the third parameter, modifier, as omitted, so the plain
        // Modifier is used; with $default 0 the passed modifier is kept.
        if (($default & 4) != 0) {
            itemModifier = Modifier.Companion;
        } else {
            itemModifier = modifier;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-259043293, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.ShareItem (MySharesFragment.kt:257)");
        }
        // The intent is built during composition, on every run of ShareItem, and captured by the
        // click callback; $changed & 14 keeps only the item's flags for getIntent.
        Intent shareItemClickIntent = getIntent(item, $composer, $changed & 14 | 64);
        final class ItemClickCallback extends Lambda implements Function0 {
            ItemClickCallback() {
                super(0);
            }

            public final void perform() {
                MySharesViewModel model = MySharesFragment.access$getViewModel(MySharesFragment.this);
                SharedItem itemToBeRevoked = item;
                // Both strings are looked up when the row is clicked, not when it is composed.
                String title = MySharesFragment.this.getString(2131951894);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = MySharesFragment.this.getString(2131952250);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // The view model decides what the click does; the OpenShareAction it receives
                // carries the item, this fragment and the prebuilt intent.
                model.onItemClick(itemToBeRevoked, title, message,
                        new OpenShareAction(item, MySharesFragment.this, shareItemClickIntent));
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }
        }
        // ListItem gets the item's title, subtitle and icon, the caller's shape, the resolved
        // modifier, and ItemClickCallback as its click handler.
        ListItems.ListItem(item.getTitle(), item.getSubtitle(), shape, itemModifier, item.getIcon(), null, null, 0L,
                new ItemClickCallback(), null, null, false, false, false, false, $composer, ($changed << 3) & 8064, 0, 32480);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved modifier is captured, but the rerun also passes the original $default,
            // so an omitted modifier is again replaced by the plain Modifier.
            Modifier restartModifier = itemModifier;
            final class ShareItemRestart extends Lambda implements Function2 {
                ShareItemRestart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    MySharesFragment.access$ShareItem(MySharesFragment.this, item, shape, restartModifier, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object arg0, Object arg1) {
                    invoke((Composer) arg0, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ShareItemRestart());
        }
    }

    /**
     * Static bridges through which this package's separate lambda classes and the local classes
     * here call private composables and read private fields; each forwards to the member of the
     * same name.
     */
    public static final void access$MyShares(MySharesFragment fragment, MySharesState state, boolean isMacUser,
            Composer composer, int $changed) {
        fragment.MyShares(state, isMacUser, composer, $changed);
    }

    public static final void access$Navigation(MySharesFragment fragment, Composer composer, int $changed) {
        fragment.Navigation(composer, $changed);
    }

    public static final void access$Screen(MySharesFragment fragment, NavHostController navController, Composer composer, int $changed) {
        fragment.Screen(navController, composer, $changed);
    }

    public static final void access$ShareItem(MySharesFragment fragment, SharedItem item, ItemShape shape, Modifier modifier,
            Composer composer, int $changed, int $default) {
        fragment.ShareItem(item, shape, modifier, composer, $changed, $default);
    }

    public static final ActivityResultLauncher access$getResultLauncher(MySharesFragment fragment) {
        return fragment.resultLauncher;
    }

    public static final Modifier access$getItemPadding(MySharesFragment fragment) {
        return fragment.itemPadding;
    }

    public static final MySharesViewModel access$getViewModel(MySharesFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$showContent(MySharesFragment fragment) {
        fragment.showContent();
    }

    // Result code -1 is RESULT_OK; the returned file id is handed to the view model
    private static final void handleActivityResult(MySharesFragment this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // Only an OK result with data and extras reaches the view model; Bundle.getInt
                // returns 0 when the key is absent, so a result without the file id passes 0 to
                // onFileInfoResult.
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    int fileInfoId = extras.getInt("com.calralia.drive.intent.Extra.FILE_INFO_ID");
                    this$0.getViewModel().onFileInfoResult(fileInfoId);
                }
            }
        }
    }

    /**
     * Chooses the intent by share type. Link shares get the link-share intent and every other type
     * gets the general share intent. The calls to startReplaceableGroup and endReplaceableGroup must stay paired.
     */
    private final Intent getIntent(SharedItem item, Composer composer, int $changed) {
        composer.startReplaceableGroup(299839310);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(299839310, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.getIntent (MySharesFragment.kt:280)");
        }
        // requireContext throws IllegalStateException when the fragment has no context, so rows
        // can only compose while it is attached.
        Context context = requireContext();
        ShareType shareType = item.getShareType();
        ShareType link = ShareType.Link;
        Intrinsics.checkNotNull(context);
        Intent intent;
        if (shareType == link) {
            Integer id = item.getId();
            // Both branches need a non-null id; checkNotNull throws NullPointerException during
            // composition for an item without one.
            Intrinsics.checkNotNull(id);
            intent = Intents.createLinkShareIntent(context, id);
        } else {
            Integer id = item.getId();
            Intrinsics.checkNotNull(id);
            intent = Intents.createShareIntent(context, id);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return intent;
    }

    /**
     * Fades out the spinner and makes the ComposeView visible (0 is VISIBLE). It may only run
     * after onViewCreated has set binding.
     */
    private final void showContent() {
        FragmentMySharesBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loadingBinding = null;
        }
        CircularProgressIndicator loading = loadingBinding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewUtils.fadeOut$default(loading, 0L, 0.0f, null, 14, null);
        FragmentMySharesBinding contentBinding = this.binding;
        if (contentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contentBinding = null;
        }
        // The content was set to INVISIBLE in onViewCreated, so this line is the only place it becomes
        // visible.
        contentBinding.content.setVisibility(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event subscription made here is paired with the unsubscribe in onDestroy. Keep the two
        // symmetric so the fragment is neither registered twice nor left subscribed after it is
        // gone.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // load is requested once per onCreate, before any view exists, so a view recreated from
        // the back stack does not trigger it again.
        getViewModel().load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the unregister, so the subscription lasts to the end of the
        // fragment's life, including while it has no view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setTitle takes a string resource id and sets the hosting activity's title each time a
        // view is created.
        requireActivity().setTitle(2131951845);
        FragmentMySharesBinding viewBinding = FragmentMySharesBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(...)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        ComposeView $this$onViewCreated_u24lambda_u245 = viewBinding.content;
        // The composition is disposed when the view tree's lifecycle owner, the fragment's view
        // lifecycle, is destroyed, so the Compose tree and its nav controller go away with the
        // view.
        $this$onViewCreated_u24lambda_u245.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        final class FragmentContent extends Lambda implements Function2 {
            FragmentContent() {
                super(2);
            }

            public final void invoke(Composer $composer, int $changed) {
                if (($changed & 0xb) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-574704896, $changed, -1,
                                "com.calralia.drive.ui.fragments.MySharesFragment.onViewCreated.<anonymous>.<anonymous> (MySharesFragment.kt:105)");
                    }
                    MySharesFragment.access$Navigation(MySharesFragment.this, $composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object arg0, Object arg1) {
                invoke((Composer) arg0, ((Number) arg1).intValue());
                return Unit.INSTANCE;
            }
        }
        $this$onViewCreated_u24lambda_u245.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-574704896, true, new FragmentContent()));
        // INVISIBLE is set after setContent; the ComposeView stays attached, so Navigation still
        // composes and its destination listener can call showContent to reveal it.
        $this$onViewCreated_u24lambda_u245.setVisibility(4);
        // Tied to the view lifecycle at RESUMED: the menu is added when the view reaches RESUMED,
        // removed when it drops below, and the provider is dropped when the view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(inflater, "menuInflater");
                inflater.inflate(2131689475, menu);
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                MenuItem menuItem = menu.findItem(2131362381);
                Context context = MySharesFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The help item's visibility is recomputed from HelpUtils.isHelpAvailable every
                // time the menu is prepared.
                menuItem.setVisible(HelpUtils.isHelpAvailable(context));
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                // Returning false for any other item leaves it to other menu providers and the
                // activity; the help item returns true after opening the SHARED help topic.
                if (menuItem.getItemId() != 2131362381) {
                    return false;
                }
                Context context = MySharesFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                HelpUtils.openHelp(context, HelpPage.Topic.SHARED);
                return true;
            }
        }, this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * EventBus delivers each SyncEvent on the main thread; because registration spans onCreate to
     * onDestroy, events reach the view model even while the fragment has no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSyncEvent(SyncEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().onSyncEvent(event);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
