package app.drive.fragments;

import app.drive.base.BaseFragment;
import app.drive.components.DialogState;
import app.drive.components.Dialogs;
import app.ui.composables.ItemShape;
import app.drive.components.ListItems;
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

import L.S_2;

import N.e_2;

import P.o_2;

import Q0.h_2;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.P1_2;

import c0.i_2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import e.d_2;

import org.greenrobot.eventbus.ThreadMode;

import r8.J_2;

import z2.q_2;

/**
 * Screen listing the user's shares. The Compose content stays invisible behind a progress
 * indicator until navigation first reaches a content destination.
 */
public final class MySharesFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SPACING = 8;

    private FragmentMySharesBinding binding;
    private d_2 resultLauncher;
    private final c8.l_2 viewModel;
    private final i_2 itemPadding;

    public MySharesFragment() {
        // The layout id passed up here must contain the views that FragmentMySharesBinding binds,
        // which are loading and content.
        super(2131558489);
        MySharesFragment$m ownerProducer = new MySharesFragment$m(this);
        // The view model is resolved lazily and only on first getViewModel(). NONE thread mode is
        // enough because it is only touched from the main thread.
        c8.l_2 lazyOwner = c8.m_2.a(c8.p_2.NONE, new MySharesFragment$n(ownerProducer));
        viewModel = q1.r_2.b(this, J_2.b(MySharesViewModel.class), new MySharesFragment$o(lazyOwner),
                new MySharesFragment$p(null, lazyOwner), new MySharesFragment$q(this, lazyOwner));
        i_2.a_2 modifierCompanion = i_2.a_5;
        // Padding shared by both section headers: 8 start and end, 18 top and 10 bottom.
        float horizontal = 8;
        itemPadding = androidx.compose.foundation.layout.m_2.l(modifierCompanion, h_2.g(horizontal), h_2.g(18),
                h_2.g(horizontal), h_2.g(10));
        // Activity-result launchers have to be registered before the fragment is created, which is
        // why this happens in the constructor. Results are routed to handleActivityResult.
        d_2 launcher = E(new f.j_2(), result -> handleActivityResult(this, (e.a_2) result));
        r8.s_2.e(launcher, "registerForActivityResult(...)");
        resultLauncher = launcher;
    }

    private final MySharesViewModel getViewModel() {
        return (MySharesViewModel) viewModel.getValue();
    }

    /**
     * Root composable. It builds the nav controller and attaches it to the view model's handler
     * before Screen renders the nav host.
     */
    private final void Navigation(P.l_2 composer, int $changed) {
        P.l_2 $composer = composer.p(797332583);
        if (o_2.G()) {
            o_2.S(797332583, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Navigation (MySharesFragment.kt:142)");
        }
        $composer.e(-1313294908);
        z2.v_2 navController = A2.i_2.e(new z2.C_2[0], $composer, 8);
        NavigationHandler navigationHandler = getViewModel().getNavigationHandler();
        androidx.fragment.app.j_2 activity = J1();
        r8.s_2.e(activity, "requireActivity(...)");
        // Reveals the content once navigation reaches a content destination
        final class DestinationListener extends r8.t_2 implements q8.l_2 {
            DestinationListener() {
                super(1);
            }

            public final void invoke(q_2 destination) {
                r8.s_2.f(destination, "destination");
                if (Destinations.isContentDestination(destination)) {
                    MySharesFragment.access$showContent(MySharesFragment.this);
                }
            }

            @Override
            public Object d(Object arg0) {
                invoke((q_2) arg0);
                return c8.J_2.a;
            }
        }
        // Attach runs before Screen, so the destination listener is already in place when the host
        // starts on "loading". The first content destination then reveals the view.
        navigationHandler.Attach(navController, activity, new DestinationListener(), $composer, 4168, 0);
        $composer.M();
        Screen(navController, $composer, 72);
        if (o_2.G()) {
            o_2.R();
        }
        // The restart lambda re-runs this method when state read inside it changes. The or-ed 1
        // forces it to recompose rather than skip.
        P.P0_2 endRestartGroup = $composer.v();
        if (endRestartGroup != null) {
            final class NavigationRestart extends r8.t_2 implements q8.p_2 {
                NavigationRestart() {
                    super(2);
                }

                public final void invoke(P.l_2 restartComposer, int ignored) {
                    MySharesFragment.access$Navigation(MySharesFragment.this, restartComposer, P.F0_2.a($changed | 1));
                }

                @Override
                public Object t(Object arg0, Object arg1) {
                    invoke((P.l_2) arg0, ((Number) arg1).intValue());
                    return c8.J_2.a;
                }
            }
            endRestartGroup.a(new NavigationRestart());
        }
    }

    /**
     * Themed scaffold holding the nav host, pull-to-refresh and any pending dialog.
     */
    private final void Screen(z2.v_2 navController, P.l_2 composer, int $changed) {
        P.l_2 $composer = composer.p(1358263348);
        if (o_2.G()) {
            o_2.S(1358263348, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen (MySharesFragment.kt:155)");
        }
        $composer.e(1091304338);
        // Pull-refresh state. RefreshEffect calls the view model's refresh when the user pulls.
        e_2 refreshState = N.d_2.p(0.0f, null, $composer, 0, 3);
        final class RefreshCallback extends r8.t_2 implements q8.a_2 {
            RefreshCallback() {
                super(0);
            }

            public final void invoke() {
                MySharesFragment.access$getViewModel(MySharesFragment.this).refresh();
            }

            @Override
            public Object e() {
                invoke();
                return c8.J_2.a;
            }
        }
        RefreshUtils.RefreshEffect(refreshState, new RefreshCallback(), $composer, 0);
        $composer.M();
        final class ScreenContent extends r8.t_2 implements q8.p_2 {
            ScreenContent() {
                super(2);
            }

            public final void invoke(P.l_2 contentComposer, int changed) {
                // The body is skipped only when the parameters are unchanged and the composer
                // allows skipping.
                if ((changed & 0xb) == 2 && contentComposer.s()) {
                    contentComposer.y();
                } else {
                    if (o_2.G()) {
                        o_2.S(732160682, changed, -1,
                                "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous> (MySharesFragment.kt:161)");
                    }
                    L.q0_2.b(null, null, null, null, null, 0, S_2.a.a(contentComposer, S_2.b).a(), 0L, null,
                            X.c_2.b(contentComposer, -1554025863, true,
                                    new MySharesFragment$f$a(refreshState, navController, MySharesFragment.this)),
                            contentComposer, 805306368, 447);
                    // The dialog is emitted after the scaffold so that it draws above it. A null
                    // state means no dialog is shown.
                    DialogState dialogState = MySharesFragment.access$getViewModel(MySharesFragment.this).getDialogState();
                    if (dialogState != null) {
                        Dialogs.AppDialog(dialogState, null, contentComposer, 8, 2);
                    }
                    if (o_2.G()) {
                        o_2.R();
                    }
                }
            }

            @Override
            public Object t(Object arg0, Object arg1) {
                invoke((P.l_2) arg0, ((Number) arg1).intValue());
                return c8.J_2.a;
            }
        }
        Themes.AppTheme(false, X.c_2.b($composer, 732160682, true, new ScreenContent()), $composer, 48, 1);
        if (o_2.G()) {
            o_2.R();
        }
        P.P0_2 endRestartGroup = $composer.v();
        if (endRestartGroup != null) {
            final class ScreenRestart extends r8.t_2 implements q8.p_2 {
                ScreenRestart() {
                    super(2);
                }

                public final void invoke(P.l_2 restartComposer, int ignored) {
                    // navController is captured so the restarted call receives the same
                    // controller.
                    MySharesFragment.access$Screen(MySharesFragment.this, navController, restartComposer, P.F0_2.a($changed | 1));
                }

                @Override
                public Object t(Object arg0, Object arg1) {
                    invoke((P.l_2) arg0, ((Number) arg1).intValue());
                    return c8.J_2.a;
                }
            }
            endRestartGroup.a(new ScreenRestart());
        }
    }

    /**
     * Lazy list of shares, with 16 horizontal and 2 vertical content padding and 2 spacing between
     * items. The item builder gets the state, the expanded holder and the focus requester.
     */
    private final void MyShares(MySharesState state, boolean isMacUser, P.l_2 composer, int $changed) {
        P.l_2 $composer = composer.p(-1977309363);
        if (o_2.G()) {
            o_2.S(-1977309363, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.MyShares (MySharesFragment.kt:207)");
        }
        $composer.e(1046747650);
        // The focus requester is remembered in the slot table. It is therefore created once and
        // reused on recomposition instead of being replaced with a new object every pass.
        Object value$iv = $composer.f();
        if (value$iv == P.l_2.a.a()) {
            value$iv = new androidx.compose.ui.focus.h_2();
            $composer.H(value$iv);
        }
        androidx.compose.ui.focus.h_2 focusRequester = (androidx.compose.ui.focus.h_2) value$iv;
        $composer.M();
        // Mutable holder for the expanded flag, seeded from isMacUser and shared with the list
        // builder.
        r8.E_2 _expanded$iv = new r8.E_2();
        _expanded$iv.o = isMacUser;
        // Focus is requested on the remembered requester so the list can take focus.
        UiUtils.RequestFocus(focusRequester, $composer, 6);
        float horizontal = h_2.g(16);
        float vertical = 2;
        y.A_2 contentPadding = androidx.compose.foundation.layout.m_2.b(horizontal, h_2.g(vertical));
        y.b_2.e_2 arrangement = y.b_2.a.m(h_2.g(vertical));
        z.a_2.a(androidx.compose.foundation.layout.p_2.d(i_2.a_5, 0.0f, 1, null), null, contentPadding, false, arrangement,
                null, null, false, new MySharesFragment$b(state, this, _expanded$iv, focusRequester), $composer, 24966, 234);
        if (o_2.G()) {
            o_2.R();
        }
        P.P0_2 endRestartGroup = $composer.v();
        if (endRestartGroup != null) {
            final class MySharesRestart extends r8.t_2 implements q8.p_2 {
                MySharesRestart() {
                    super(2);
                }

                public final void invoke(P.l_2 restartComposer, int ignored) {
                    MySharesFragment.access$MyShares(MySharesFragment.this, state, isMacUser, restartComposer,
                            P.F0_2.a($changed | 1));
                }

                @Override
                public Object t(Object arg0, Object arg1) {
                    invoke((P.l_2) arg0, ((Number) arg1).intValue());
                    return c8.J_2.a;
                }
            }
            endRestartGroup.a(new MySharesRestart());
        }
    }

    /**
     * Bit 4 of $default means the caller omitted the modifier, and the empty modifier is used
     * instead.
     */
    private final void ShareItem(SharedItem item, ItemShape shape, i_2 modifier, P.l_2 composer, int $changed, int $default) {
        P.l_2 $composer = composer.p(-259043293);
        i_2 itemModifier;
        if (($default & 4) != 0) {
            itemModifier = i_2.a_5;
        } else {
            itemModifier = modifier;
        }
        if (o_2.G()) {
            o_2.S(-259043293, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.ShareItem (MySharesFragment.kt:257)");
        }
        // The intent is built during composition so the click callback can capture it. Link shares
        // and other shares produce different intents.
        Intent shareItemClickIntent = getIntent(item, $composer, $changed & 14 | 64);
        final class ItemClickCallback extends r8.t_2 implements q8.a_2 {
            ItemClickCallback() {
                super(0);
            }

            /**
             * Clicking does not act directly. The item, the dialog title and message, and a
             * follow-up callback go to the view model, which decides what happens next.
             */
            public final void invoke() {
                MySharesViewModel model = MySharesFragment.access$getViewModel(MySharesFragment.this);
                SharedItem itemToBeRevoked = item;
                String title = MySharesFragment.this.i0(2131951894);
                r8.s_2.e(title, "getString(...)");
                String message = MySharesFragment.this.i0(2131952250);
                r8.s_2.e(message, "getString(...)");
                model.onItemClick(itemToBeRevoked, title, message,
                        new MySharesFragment$i$a(item, MySharesFragment.this, shareItemClickIntent));
            }

            @Override
            public Object e() {
                invoke();
                return c8.J_2.a;
            }
        }
        ListItems.ListItem(item.getTitle(), item.getSubtitle(), shape, itemModifier, item.getIcon(), null, null, 0L,
                new ItemClickCallback(), null, null, false, false, false, false, $composer, ($changed << 3) & 8064, 0, 32480);
        if (o_2.G()) {
            o_2.R();
        }
        P.P0_2 endRestartGroup = $composer.v();
        if (endRestartGroup != null) {
            // The restart keeps the already resolved modifier and the original $default. A
            // recomposition therefore resolves the default the same way.
            i_2 restartModifier = itemModifier;
            final class ShareItemRestart extends r8.t_2 implements q8.p_2 {
                ShareItemRestart() {
                    super(2);
                }

                public final void invoke(P.l_2 restartComposer, int ignored) {
                    MySharesFragment.access$ShareItem(MySharesFragment.this, item, shape, restartModifier, restartComposer,
                            P.F0_2.a($changed | 1), $default);
                }

                @Override
                public Object t(Object arg0, Object arg1) {
                    invoke((P.l_2) arg0, ((Number) arg1).intValue());
                    return c8.J_2.a;
                }
            }
            endRestartGroup.a(new ShareItemRestart());
        }
    }

    /**
     * Static accessors let the nested composable lambdas reach private members of the fragment.
     */
    public static final void access$MyShares(MySharesFragment fragment, MySharesState state, boolean isMacUser,
            P.l_2 composer, int $changed) {
        fragment.MyShares(state, isMacUser, composer, $changed);
    }

    public static final void access$Navigation(MySharesFragment fragment, P.l_2 composer, int $changed) {
        fragment.Navigation(composer, $changed);
    }

    public static final void access$Screen(MySharesFragment fragment, z2.v_2 navController, P.l_2 composer, int $changed) {
        app.drive.link.Screen(navController, composer, $changed);
    }

    public static final void access$ShareItem(MySharesFragment fragment, SharedItem item, ItemShape shape, i_2 modifier,
            P.l_2 composer, int $changed, int $default) {
        fragment.ShareItem(item, shape, modifier, composer, $changed, $default);
    }

    public static final d_2 access$getResultLauncher(MySharesFragment fragment) {
        return fragment.resultLauncher;
    }

    public static final i_2 access$getItemPadding(MySharesFragment fragment) {
        return fragment.itemPadding;
    }

    public static final MySharesViewModel access$getViewModel(MySharesFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$showContent(MySharesFragment fragment) {
        fragment.showContent();
    }

    // Result code -1 is RESULT_OK; the returned file id is handed to the view model
    private static final void handleActivityResult(MySharesFragment this$0, e.a_2 result) {
        r8.s_2.f(this$0, "this$0");
        // Only RESULT_OK with data and extras reaches the view model. Cancellation or a missing
        // bundle is ignored. An absent id key is read as 0 by Bundle.getInt.
        if (result.b() == -1) {
            Intent intent = result.a();
            if (intent != null) {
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
     * gets the general share intent. The calls to e and M must stay paired.
     */
    private final Intent getIntent(SharedItem item, P.l_2 composer, int $changed) {
        composer.e(299839310);
        if (o_2.G()) {
            o_2.S(299839310, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.getIntent (MySharesFragment.kt:280)");
        }
        Context context = L1();
        ShareType shareType = item.getShareType();
        ShareType link = ShareType.Link;
        r8.s_2.c(context);
        Intent intent;
        if (shareType == link) {
            Integer id = item.getId();
            r8.s_2.c(id);
            intent = Intents.createLinkShareIntent(context, id);
        } else {
            Integer id = item.getId();
            r8.s_2.c(id);
            intent = Intents.createShareIntent(context, id);
        }
        if (o_2.G()) {
            o_2.R();
        }
        composer.M();
        return intent;
    }

    /**
     * Fades out the spinner and makes the ComposeView visible (0 is VISIBLE). It may only run
     * after h1 has set binding.
     */
    private final void showContent() {
        FragmentMySharesBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            r8.s_2.t("binding");
            loadingBinding = null;
        }
        CircularProgressIndicator loading = loadingBinding.loading;
        r8.s_2.e(loading, "loading");
        ViewUtils.fadeOut$default(loading, 0L, 0.0f, null, 14, null);
        FragmentMySharesBinding contentBinding = this.binding;
        if (contentBinding == null) {
            r8.s_2.t("binding");
            contentBinding = null;
        }
        // The content was set to INVISIBLE in h1, so this line is the only place it becomes
        // visible.
        contentBinding.content.setVisibility(0);
    }

    @Override
    public void I0(Bundle savedInstanceState) {
        // The event subscription made here is paired with the unsubscribe in N0. Keep the two
        // symmetric so the fragment is neither registered twice nor left subscribed after it is
        // gone.
        super.I0(savedInstanceState);
        y9.c_2.c().s(this);
        // Loading starts with the fragment itself rather than its view.
        getViewModel().load();
    }

    @Override
    public void N0() {
        super.N0();
        y9.c_2.c().u(this);
    }

    @Override
    public void h1(View view, Bundle savedInstanceState) {
        r8.s_2.f(view, "view");
        super.h1(view, savedInstanceState);
        J1().setTitle(2131951845);
        // binding is assigned here, and showContent depends on that having happened before
        // navigation reports a content destination.
        FragmentMySharesBinding viewBinding = FragmentMySharesBinding.bind(view);
        r8.s_2.e(viewBinding, "bind(...)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            r8.s_2.t("binding");
            viewBinding = null;
        }
        ComposeView $this$onViewCreated_u24lambda_u245 = viewBinding.content;
        // The composition strategy is set before setContent so it governs when this composition is
        // disposed.
        $this$onViewCreated_u24lambda_u245.setViewCompositionStrategy(P1_2.c_2.b);
        final class FragmentContent extends r8.t_2 implements q8.p_2 {
            FragmentContent() {
                super(2);
            }

            public final void invoke(P.l_2 $composer, int $changed) {
                if (($changed & 0xb) == 2 && $composer.s()) {
                    $composer.y();
                } else {
                    if (o_2.G()) {
                        o_2.S(-574704896, $changed, -1,
                                "com.calralia.drive.ui.fragments.MySharesFragment.onViewCreated.<anonymous>.<anonymous> (MySharesFragment.kt:105)");
                    }
                    MySharesFragment.access$Navigation(MySharesFragment.this, $composer, 8);
                    if (o_2.G()) {
                        o_2.R();
                    }
                }
            }

            @Override
            public Object t(Object arg0, Object arg1) {
                invoke((P.l_2) arg0, ((Number) arg1).intValue());
                return c8.J_2.a;
            }
        }
        $this$onViewCreated_u24lambda_u245.setContent(X.c_2.c(-574704896, true, new FragmentContent()));
        // 4 is INVISIBLE. The view keeps its layout but stays hidden until showContent.
        $this$onViewCreated_u24lambda_u245.setVisibility(4);
        // The menu provider is bound to the view lifecycle and is active only while it is at least
        // RESUMED. It is removed automatically when the view is destroyed.
        J1().X(new androidx.core.view.w_2() {
            @Override
            public void c(Menu menu, MenuInflater inflater) {
                r8.s_2.f(menu, "menu");
                r8.s_2.f(inflater, "menuInflater");
                inflater.inflate(2131689475, menu);
            }

            @Override
            public void d(Menu menu) {
                r8.s_2.f(menu, "menu");
                MenuItem menuItem = menu.findItem(2131362381);
                Context context = MySharesFragment.this.L1();
                r8.s_2.e(context, "requireContext(...)");
                // The help entry is shown only when help is available in this context.
                menuItem.setVisible(HelpUtils.isHelpAvailable(context));
            }

            @Override
            public boolean a(MenuItem menuItem) {
                r8.s_2.f(menuItem, "menuItem");
                // Returning false for other items lets other menu providers handle them.
                if (menuItem.getItemId() != 2131362381) {
                    return false;
                }
                Context context = MySharesFragment.this.L1();
                r8.s_2.e(context, "requireContext(...)");
                HelpUtils.openHelp(context, HelpPage.Topic.SHARED);
                return true;
            }
        }, this.n0(), androidx.lifecycle.o_2.b_2.RESUMED);
    }

    @y9.m_2(threadMode = ThreadMode.MAIN)
    public final void onSyncEvent(SyncEvent event) {
        r8.s_2.f(event, "event");
        getViewModel().onSyncEvent(event);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(r8.j_2 $constructor_marker) {
            this();
        }
    }

}
