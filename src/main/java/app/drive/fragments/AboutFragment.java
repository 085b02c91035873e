/*
 * Renders an About screen as Compose UI hosted in a fragment. Screen wraps everything in the app
 * theme, AboutScreenScaffold adds a scaffold over the color scheme's background, and
 * AboutScreenScaffoldContent places a padded box. renderAbout fills that box with a LazyColumn
 * whose seven items AboutLazyListContent declares. The fragment and one FocusRequester are passed
 * down through these layers to the first list entry, which alone carries the focus modifier. Click
 * handlers are remembered per item and keyed on the fragment; the second, third and fourth entries
 * open the license viewer, navigate through the fragment's NavController, or start a support
 * contact, each resolving the fragment's context or controller at click time.
 */
package app.drive.fragments;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import app.AppServices;
import app.ui.composables.ComposeCalls;

import base.BaseFragment;

import components.ListEntries;
import components.Theme;

import kotlin.Unit;

import app.drive.link.DeepLink;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;

import licenses.LicenseViewer;

import androidx.compose.material3.MaterialTheme;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import util.ContactUtils;

/**
 * Supplies the title, deep link and search bar setting for the About destination and renders its
 * Compose screen; each restart group below registers a lambda that calls the same method again
 * with the captured arguments.
 */
public final class AboutFragment extends BaseFragment {

    @Override
    public String getTitle() {
        // Resolved through getString on every call; the null check below throws
        // NullPointerException with the given message if the lookup ever yields null.
        String title = getString(2131951835);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public DeepLink getDeepLink() {
        // Identifies this screen as ABOUT, with null as the second DeepLink argument.
        return new DeepLink(DeepLink.Screen.ABOUT, null);
    }

    @Override
    public boolean getShowsSearchBar() {
        // Always false, so this screen never asks for the search bar.
        return false;
    }

    /**
     * Top composable of the screen: it only tracks focusRequester and the fragment for skipping,
     * and delegates all drawing to the themed scaffold lambda.
     */
    @Override
    public void Screen(final NavController navController, final FocusRequester focusRequester, Composer composer, final int $changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(focusRequester, "focusRequester");
        // Opens a restart group keyed 2047883708 that endRestartGroup below must close on both the
        // run and skip paths.
        Composer $composer = composer.startRestartGroup(2047883708);
        int $dirty = $changed;
        // Each parameter owns a three-bit slot in the flags: focusRequester uses 0x70 and this
        // uses 0x380. When the caller left a slot at zero, composer.changed decides it, recording
        // 32 or 256 for changed and 16 or 128 for unchanged.
        if (($changed & 0x70) == 0) {
            $dirty |= (($composer.changed(focusRequester)) ? 32 : 16);
        }
        if (($changed & 0x380) == 0) {
            $dirty |= (($composer.changed(this)) ? 256 : 128);
        }
        // Mask 721 covers bits 1, 16, 64, 128 and 512, and equals 144 only when both slots read
        // unchanged (16 + 128) with bit 1 clear. Example: caller flags 0 and nothing changed give
        // $dirty = 144, so the body is skipped if the composer allows; a changed focusRequester
        // gives 32 + 128 = 160 and the theme is emitted again.
        if ((($dirty & 721) != 144) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(2047883708, $dirty, -1, "com.example.files.ui.fragments.AboutFragment.Screen (AboutFragment.kt:36)");
            // The themed content is a composable lambda keyed -342380538, the same key
            // AboutScreenScaffold uses for tracing, wrapping the scaffold around this fragment and
            // focusRequester.
            Theme.AppTheme(false, ComposableLambdaKt.composableLambda($composer, -342380538, true, new AboutScreenScaffold(this, focusRequester)), $composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            // Skipping keeps this group's previous output as it is.
            $composer.skipToGroupEnd();
        }
        // A null result means no restart scope was recorded, so there is nothing to register.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class AboutScreenRecompose extends Lambda implements Function2 {
                AboutScreenRecompose() {
                    super(2);
                }

                public final void recompose(Composer composer, int flags) {
                    // The | 1 sets the lowest flag bit; that bit lies inside mask 721 and not in
                    // 144, so a restart with it still set runs the body instead of skipping.
                    Screen(navController, focusRequester, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    // Adapts the generic two-argument call from the restart scope; the Number cast
                    // unboxes the flags.
                    recompose((Composer) o, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }

            // Registering the lambda lets the runtime rerun Screen for this scope alone when
            // something read inside it changes.
            endRestartGroup.updateScope(new AboutScreenRecompose());
        }
    }

    /**
     * Draws the full-size LazyColumn for the About list. Its focusRequester slot is 0xe and its
     * this slot 0x70, each one slot lower than in Screen, where navController comes first.
     */
    private final void renderAbout(FocusRequester focusRequester, Composer composer, int changed) {
        int $dirty = changed;
        Composer $composer = composer.startRestartGroup(546383398);
        if ((changed & 0xe) == 0) {
            $dirty |= (($composer.changed(focusRequester)) ? 4 : 2);
        }
        if ((changed & 0x70) == 0) {
            $dirty |= (($composer.changed(this)) ? 32 : 16);
        }
        // Mask 91 covers bits 1, 2, 8, 16 and 64; the result 18 means both slots read unchanged (2
        // + 16) with bit 1 clear. Example: flags 0 with neither input changed give $dirty = 18 and
        // the list is skipped.
        if ((($dirty & 91) != 18) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(546383398, $dirty, -1, "com.example.files.ui.fragments.AboutFragment.About (AboutFragment.kt:49)");
            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The list builder is remembered in its own replaceable group so LazyColumn receives
            // the same Function1 across recompositions.
            $composer.startReplaceableGroup(122741774);
            // The builder is rebuilt only when the focusRequester slot reads 4 or the fragment
            // slot reads 32, both meaning changed, or when nothing is stored yet. Example: $dirty
            // = 2 + 4 + 16 (focusRequester changed) makes this true and a new builder is stored.
            boolean companion = ($dirty & 14) == 4 || (($dirty & 112) == 32);
            Object object = $composer.rememberedValue();
            if (companion || object == Composer.Companion.getEmpty()) {
                object = new AboutLazyListContent(focusRequester, this);
                $composer.updateRememberedValue(object);
            }
            // rememberedValue returns Object, so it is cast back to the builder type.
            Function1 it = (Function1) object;
            $composer.endReplaceableGroup();
            // Only the fill-size modifier and the remembered builder are passed; the other
            // arguments are null or false.
            LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, it, $composer, 6, 0xfe);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class AboutContentRecompose extends Lambda implements Function2 {
                AboutContentRecompose() {
                    super(2);
                }

                public final void recompose(Composer composer, int flags) {
                    // Same restart pattern as Screen: the | 1 bit lies inside mask 91 and outside
                    // 18, so the rerun does not take the skip branch.
                    renderAbout(focusRequester, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    recompose((Composer) o, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }

            // Lets the runtime rerun only the list's group when something read inside it changes.
            endRestartGroup.updateScope(new AboutContentRecompose());
        }
    }

    private final void onNavigateClick() {
        // NavHostFragment.findNavController searches this fragment's hierarchy and throws
        // IllegalStateException when no controller is found; the destination comes from
        // AboutNavDirections.
        NavHostFragment.findNavController(this).navigate(new AboutNavDirections());
    }

    // Entry points used by the lambda classes
    public static final void callRenderAbout(AboutFragment fragment, FocusRequester focusRequester, Composer composer, int changed) {
        // Flags pass through unchanged; with 0, as the scaffold content passes, renderAbout
        // compares both inputs itself through composer.changed.
        fragment.renderAbout(focusRequester, composer, changed);
    }

    /**
     * Lets AboutThirdItemClick start the fragment's navigation.
     */
    public static final void callOnNavigateClick(AboutFragment fragment) {
        fragment.onNavigateClick();
    }

    /**
     * Second layer: draws a scaffold whose body is AboutScreenScaffoldContent, holding the
     * fragment and focus requester so that body can pass them on.
     */
    private static final class AboutScreenScaffold extends Lambda implements Function2 {
        final AboutFragment fragment;
        final FocusRequester focusRequester;

        AboutScreenScaffold(AboutFragment aboutFragment, FocusRequester focusRequester) {
            super(2);
            this.fragment = aboutFragment;
            this.focusRequester = focusRequester;
        }

        public final void render(Composer composer, int it) {
            // Mask 0xb covers bits 1, 2 and 8; the lambda skips only when bit 2 alone is set among
            // them and the composer allows skipping.
            if ((it & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-342380538, it, -1, "com.example.files.ui.fragments.AboutFragment.Screen.<anonymous> (AboutFragment.kt:38)");
                }
                // The container color comes from ComposeCalls.getBackground over the current
                // Material color scheme; the body lambda is keyed -2083555049 and receives the
                // scaffold's PaddingValues.
                ComposeCalls.Scaffold(null, null, null, null, null, 0, ComposeCalls.getBackground(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, (Function3) ComposableLambdaKt.composableLambda(composer, -2083555049, true, new AboutScreenScaffoldContent(fragment, focusRequester)), composer, 805306368, 447);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2) {
            render((Composer) o, ((Number) o2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Third layer: receives the scaffold padding and places the About list inside a Box padded by
     * it, so the list stays inside the area the scaffold leaves for content.
     */
    private static final class AboutScreenScaffoldContent extends Lambda implements Function3 {
        final AboutFragment fragment;
        final FocusRequester focusRequester;

        AboutScreenScaffoldContent(AboutFragment aboutFragment, FocusRequester focusRequester) {
            super(3);
            this.fragment = aboutFragment;
            this.focusRequester = focusRequester;
        }

        public final void render(PaddingValues padding, Composer composer, int it) {
            Intrinsics.checkNotNullParameter(padding, "padding");
            // Padding occupies slot 0xe; when the caller left it unknown, 4 marks it changed and 2
            // unchanged. Mask 91 then skips only at 18, which needs padding unchanged (2) plus bit
            // 16 from the caller.
            if ((it & 0xe) == 0) {
                it |= composer.changed(padding) ? 4 : 2;
            }
            if ((it & 91) != 18 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2083555049, it, -1, "com.example.files.ui.fragments.AboutFragment.Screen.<anonymous>.<anonymous> (AboutFragment.kt:39)");
                }
                // Applying the padding as a modifier moves the box inward by the insets the
                // scaffold supplies.
                Modifier modifier = PaddingKt.padding(Modifier.Companion, padding);
                Composer $composer = composer;
                // Inlined Box layout that hosts the about list
                composer.startReplaceableGroup(733328855);
                // Box measure policy with top-start alignment; the false argument is Box's
                // propagateMinConstraints setting.
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer, 0);
                // Three groups are open from here on: the Box group, this layout group, and the
                // content group at 2058660585; the closes below run in reverse order, content,
                // node, layout, then Box, and reordering them would unbalance the composition.
                $composer.startReplaceableGroup(-1323940314);
                // The key hash and current composition locals are read before the node is created
                // so they can be set on it.
                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 constructor = nodeCompanion.getConstructor();
                Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
                // A null applier means there is no tree to attach nodes to, and invalidApplier
                // reports that instead of continuing.
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                // On first insertion a new UI node is constructed; on recomposition the existing
                // node is reused.
                if ($composer.getInserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                Composer updater = $composer;
                // Through ComposeCalls.updaterSet the node receives its measure policy and
                // resolved locals, using the setters ComposeUiNode exposes.
                ComposeCalls.updaterSet(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                // The key hash is applied only on insertion or when it differs from the stored
                // value, so an unchanged hash is not written again.
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                    updater.updateRememberedValue(compositeKeyHash);
                    updater.apply(compositeKeyHash, setCompositeKeyHash);
                }
                // Materializes the padding modifier onto the node before its children are
                // composed.
                skippableUpdate.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
                $composer.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // Flags of 0 make renderAbout check focusRequester and the fragment itself through
                // composer.changed.
                AboutFragment.callRenderAbout(fragment, focusRequester, $composer, 0);
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            render((PaddingValues) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Builder handed to LazyColumn; each call declares seven items in a fixed order, and only the
     * first receives the focus requester.
     */
    private static final class AboutLazyListContent extends Lambda implements Function1 {
        final FocusRequester focusRequester;
        final AboutFragment fragment;

        AboutLazyListContent(FocusRequester focusRequester, AboutFragment aboutFragment) {
            super(1);
            this.focusRequester = focusRequester;
            this.fragment = aboutFragment;
        }

        public final void buildLazyList(LazyListScope $this$LazyColumn) {
            Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
            // Each item's composable lambda is keyed with the number its body uses for tracing; a
            // null key and content type leave item identity to position.
            $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1707689914, true, new AboutFirstItem(focusRequester, fragment)));
            $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1581939541, true, new AboutLicenseItem(fragment)));
            $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1763148239, true, new AboutThirdItem(fragment)));
            $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(708631794, true, new AboutSupportItem(fragment)));
            // The last three items take their content from AboutSingletons, built without the
            // fragment or focus requester.
            AboutSingletons value = AboutSingletons.INSTANCE;
            $this$LazyColumn.item(null, null, value.fifthItemContent());
            $this$LazyColumn.item(null, null, value.sixthItemContent());
            $this$LazyColumn.item(null, null, value.seventhItemContent());
        }

        @Override
        public Object invoke(Object o) {
            buildLazyList((LazyListScope) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * First entry: the only one carrying the focus requester's modifier, so a focus request
     * through it targets this entry.
     */
    private static final class AboutFirstItem extends Lambda implements Function3 {
        final FocusRequester focusRequester;
        final AboutFragment fragment;

        AboutFirstItem(FocusRequester focusRequester, AboutFragment aboutFragment) {
            super(3);
            this.focusRequester = focusRequester;
            this.fragment = aboutFragment;
        }

        public final void showFirstItem(LazyItemScope $this$item, Composer composer, int it) {
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            // Mask 0x51 covers bits 1, 16 and 64; the item skips only when bit 16 alone is set
            // among them and the composer allows skipping.
            if ((it & 0x51) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1707689914, it, -1, "com.example.files.ui.fragments.AboutFragment.About.<anonymous>.<anonymous>.<anonymous> (AboutFragment.kt:52)");
                }
                String label = StringResources_androidKt.stringResource(2131951644, composer, 6);
                int drawableRes = 2131231158;
                Modifier modifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
                AboutFragment frag = this.fragment;
                // The click handler is remembered and rebuilt only when the fragment changes or
                // nothing is stored, so ListEntry sees a stable Function0 across recompositions.
                composer.startReplaceableGroup(-61433200);
                boolean changed = composer.changed(frag);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    Object obj = new AboutFirstItemClick(frag);
                    composer.updateRememberedValue(obj);
                    remembered = obj;
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                // Icon, label, focus modifier and click handler are passed; the other arguments
                // are null or false.
                ListEntries.ListEntry(drawableRes, label, modifier, null, false, null, null, onClick, composer, 6, 0x78);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            } else {
                composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            showFirstItem((LazyItemScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Second entry: its click opens the license list through AboutLicenseClick.
     */
    private static final class AboutLicenseItem extends Lambda implements Function3 {
        final AboutFragment fragment;

        AboutLicenseItem(AboutFragment aboutFragment) {
            super(3);
            this.fragment = aboutFragment;
        }

        public final void showLicenseItem(LazyItemScope $this$item, Composer composer, int it) {
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if ((it & 0x51) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1581939541, it, -1, "com.example.files.ui.fragments.AboutFragment.About.<anonymous>.<anonymous>.<anonymous> (AboutFragment.kt:60)");
                }
                String label = StringResources_androidKt.stringResource(2131951648, composer, 6);
                int drawableRes = 2131231169;
                AboutFragment frag = this.fragment;
                // Group key -61432852 keeps this remembered handler apart from the ones in the
                // sibling items.
                composer.startReplaceableGroup(-61432852);
                boolean changed = composer.changed(frag);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    Object obj = new AboutLicenseClick(frag);
                    composer.updateRememberedValue(obj);
                    remembered = obj;
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                // No modifier is passed here, so this entry is not tied to the focus requester.
                ListEntries.ListEntry(drawableRes, label, null, null, false, null, null, onClick, composer, 6, 0x7c);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            } else {
                composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            showLicenseItem((LazyItemScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Click handler that shows the license viewer.
     */
    private static final class AboutLicenseClick extends Lambda implements Function0 {
        final AboutFragment fragment;

        AboutLicenseClick(AboutFragment aboutFragment) {
            super(0);
            this.fragment = aboutFragment;
        }

        public final void openLicenses() {
            // The viewer comes from the static AppServices field; requireContext throws
            // IllegalStateException if the click arrives after the fragment detached.
            LicenseViewer licenseViewer = AppServices.licenseViewer;
            Context contextRequireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            licenseViewer.show(contextRequireContext);
        }

        @Override
        public Object invoke() {
            openLicenses();
            return Unit.INSTANCE;
        }
    }

    /**
     * Third entry: its click navigates away through the fragment.
     */
    private static final class AboutThirdItem extends Lambda implements Function3 {
        final AboutFragment fragment;

        AboutThirdItem(AboutFragment aboutFragment) {
            super(3);
            this.fragment = aboutFragment;
        }

        public final void showThirdItem(LazyItemScope $this$item, Composer composer, int it) {
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if ((it & 0x51) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1763148239, it, -1, "com.example.files.ui.fragments.AboutFragment.About.<anonymous>.<anonymous>.<anonymous> (AboutFragment.kt:67)");
                }
                String label = StringResources_androidKt.stringResource(2131952033, composer, 6);
                int drawableRes = 2131231159;
                AboutFragment frag = this.fragment;
                // Same remember pattern as the other entries, under its own group key.
                composer.startReplaceableGroup(-61432549);
                boolean changed = composer.changed(frag);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    Object obj = new AboutThirdItemClick(frag);
                    composer.updateRememberedValue(obj);
                    remembered = obj;
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                ListEntries.ListEntry(drawableRes, label, null, null, false, null, null, onClick, composer, 6, 0x7c);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            } else {
                composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            showThirdItem((LazyItemScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class AboutThirdItemClick extends Lambda implements Function0 {
        final AboutFragment fragment;

        AboutThirdItemClick(AboutFragment aboutFragment) {
            super(0);
            this.fragment = aboutFragment;
        }

        public final void invokeNavigate() {
            // Delegates to onNavigateClick through callOnNavigateClick, which resolves the
            // NavController at click time.
            AboutFragment.callOnNavigateClick(this.fragment);
        }

        @Override
        public Object invoke() {
            invokeNavigate();
            return Unit.INSTANCE;
        }
    }

    /**
     * Fourth entry: its click starts a support contact.
     */
    private static final class AboutSupportItem extends Lambda implements Function3 {
        final AboutFragment fragment;

        AboutSupportItem(AboutFragment aboutFragment) {
            super(3);
            this.fragment = aboutFragment;
        }

        public final void showSupportItem(LazyItemScope $this$item, Composer composer, int it) {
            Intrinsics.checkNotNullParameter($this$item, "$this$item");
            if ((it & 0x51) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(708631794, it, -1, "com.example.files.ui.fragments.AboutFragment.About.<anonymous>.<anonymous>.<anonymous> (AboutFragment.kt:81)");
                }
                String label = StringResources_androidKt.stringResource(2131951645, composer, 6);
                int drawableRes = 2131231163;
                AboutFragment frag = this.fragment;
                // Same remember pattern as the other entries, under its own group key.
                composer.startReplaceableGroup(-61431975);
                boolean changed = composer.changed(frag);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    Object obj = new AboutSupportClick(frag);
                    composer.updateRememberedValue(obj);
                    remembered = obj;
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                ListEntries.ListEntry(drawableRes, label, null, null, false, null, null, onClick, composer, 6, 0x7c);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            } else {
                composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            showSupportItem((LazyItemScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }
    }

    private static final class AboutSupportClick extends Lambda implements Function0 {
        final AboutFragment fragment;

        AboutSupportClick(AboutFragment aboutFragment) {
            super(0);
            this.fragment = aboutFragment;
        }

        public final void openSupportContact() {
            Context contextRequireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            // ContactUtils receives the fragment's context at click time; requireContext throws
            // IllegalStateException if the fragment is no longer attached.
            ContactUtils.openSupportContact(contextRequireContext);
        }

        @Override
        public Object invoke() {
            openSupportContact();
            return Unit.INSTANCE;
        }
    }
}
