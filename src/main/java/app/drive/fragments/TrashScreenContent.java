/*
 * Fills the Scaffold's content slot of the trash screen. Given the Scaffold's inner padding, it
 * lays out a Box whose modifier connects the pull-to-refresh state to nested scrolling and then
 * applies that padding; inside, a NavHost driven by the shared controller starts at the "loading"
 * route with the graph from TrashNavGraph, and the pull-to-refresh indicator sits at the top
 * centre above it. The Box is expanded inline, so each group start must stay paired with its end
 * in the order shown.
 */
package app.drive.fragments;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.ui.composables.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TrashScreenContent extends Lambda implements Function3 {
    final PullToRefreshState pullToRefreshState;
    final NavHostController navHostController;
    final TrashFragment fragment;

    TrashScreenContent(PullToRefreshState pullToRefreshState, NavHostController navHostController, TrashFragment fragment) {
        super(3);
        this.pullToRefreshState = pullToRefreshState;
        this.navHostController = navHostController;
        this.fragment = fragment;
    }

    public final void invoke(PaddingValues padding, Composer composer, int i1) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        // When the caller gave no information about padding, the flags record whether it changed,
        // 4, or not, 2, which the skip test below relies on.
        if ((i1 & 0xe) == 0) {
            i1 |= composer.changed(padding) ? 4 : 2;
        }
        // The body is skipped only when padding is known to be unchanged and the composer allows
        // skipping.
        if ((i1 & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2143459425, i1, -1,
                        "com.calralia.drive.ui.fragments.TrashFragment.Screen.<anonymous>.<anonymous> (TrashFragment.kt:260)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Scrolls inside the Box reach the pull-to-refresh state through its nested-scroll
            // connection, letting it react to pulls; the Scaffold padding is applied after that.
            Modifier modifier = PaddingKt.padding(NestedScrollModifierKt.nestedScroll(companion,
                    pullToRefreshState.getNestedScrollConnection(), null), padding);
            NavHostController navController = navHostController;
            PullToRefreshState state = pullToRefreshState;
            TrashFragment trashFragment = fragment;
            composer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // Top-start alignment with false for propagating minimum constraints, remembered
            // across recompositions.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
            // A layout node needs an applier; without one invalidApplier throws.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the layout node is created; on recomposition the existing node
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeCalls.updaterSet(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // The composite key hash is written to the node only on insert or when it differs from
            // the remembered value, avoiding a redundant update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Applies the padded, scroll-connected modifier to the node.
            materializer.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // NavHost starts on the "loading" route; the fragment's destination listener reveals
            // the ComposeView once a content destination is reached.
            ComposeCalls.NavHost(navController, "loading", null, null, new TrashNavGraph(trashFragment), composer, 56, 12);
            // Declared after the NavHost, so the indicator draws on top of the navigated content.
            ComposeCalls.PullToRefreshContainer(state, boxScope.align(companion, alignment.getTopCenter()), null, null, 0L, 0L, composer, 0, 60);
            // Group ends mirror the starts in reverse: the content group, the node, then the two
            // outer replaceable groups.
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
    public Object invoke(Object o, Object o1, Object o2) {
        // Generic entry point: unboxes the flags, runs the typed body and returns Unit.
        invoke((PaddingValues) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
