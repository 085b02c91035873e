/*
 * Lays out the Scaffold body of the shares screen. It emits a Box, padded by the Scaffold's insets
 * and wired to the pull-to-refresh nested scroll connection, that holds the navigation host and,
 * aligned top centre, the refresh indicator. The nav controller comes from Navigation and the
 * refresh state from Screen, where each is remembered. Because both are only passed in here, the
 * NavHost and the indicator use the same instances as the navigation handler and RefreshEffect.
 */
package app.drive.fragments;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import androidx.compose.runtime.ComposerKt;
import app.ui.composables.ComposeCalls;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.compose.NavHostKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class MySharesScaffoldBody extends Lambda implements Function3 {
    final PullToRefreshState refreshState;
    final NavHostController navController;
    final MySharesFragment fragment;

    MySharesScaffoldBody(PullToRefreshState refreshState, NavHostController navController, MySharesFragment fragment) {
        super(3);
        this.refreshState = refreshState;
        this.navController = navController;
        this.fragment = fragment;
    }

    public final void invoke(PaddingValues padding, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        // If the caller has not already recorded whether padding changed (the bits under 0xe are
        // zero), the composer is asked: 4 means changed, 2 means unchanged.
        if (($changed & 0xe) == 0) {
            $changed |= composer.changed(padding) ? 4 : 2;
        }
        // Example: with 16 already in the bits under 0x5b and padding unchanged, adding 2 gives 18
        // and a skipping composer keeps the old body; if padding changed, 4 is added instead,
        // which lies outside 0x5b, so 2 is absent, the masked value cannot be 18 and the body
        // recomposes.
        if (($changed & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1554025863, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous>.<anonymous> (MySharesFragment.kt:162)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // nestedScroll is applied before the Scaffold padding, so scroll deltas from anywhere
            // in the padded Box, including the NavHost's lists, reach the refresh state's
            // connection and can drive the pull gesture.
            Modifier modifier = PaddingKt.padding(NestedScrollModifierKt.nestedScroll(modifierCompanion, this.refreshState.getNestedScrollConnection(), null), padding);
            NavHostController navController = this.navController;
            PullToRefreshState refreshState = this.refreshState;
            MySharesFragment fragment = this.fragment;
            composer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // Children without their own alignment sit top-start; false means the Box does not
            // pass its minimum constraints on to children.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Integer composite key hash of this position, kept under the name
            // compositionLocalMap; it is written to the node below.
            int compositionLocalMap = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
            // Every startReplaceableGroup, startReusableNode and createNode/useNode call opened here is closed by the matching endReplaceableGroup and endNode calls at the
            // end. Adding or removing one unbalances the composer's groups.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer inner = composer;
            ComposeCalls.updaterSet(inner, boxMeasurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(inner, currentCompositionLocalMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on first insertion or when it differs from
            // the remembered copy, so recomposing with an unchanged hash does no node work.
            if (inner.getInserting() || !Intrinsics.areEqual(inner.rememberedValue(), compositionLocalMap)) {
                inner.updateRememberedValue(compositionLocalMap);
                inner.apply(compositionLocalMap, setCompositeKeyHash);
            }
            materializer.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Navigation starts at the route "loading"; MySharesNavGraph builds the rest of the
            // graph, and MySharesFragment reveals its content only when a destination passes
            // Destinations.isContentDestination.
            ComposeCalls.NavHost(navController, "loading", null, null, new MySharesNavGraph(fragment), composer, 56, 12);
            // Declared after the NavHost, so in Box order the indicator is drawn above the
            // navigation content.
            ComposeCalls.PullToRefreshContainer(refreshState, boxScope.align(modifierCompanion, alignment.getTopCenter()), null, null, 0L, 0L, composer, 0, 60);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        invoke((PaddingValues) arg0, (Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
