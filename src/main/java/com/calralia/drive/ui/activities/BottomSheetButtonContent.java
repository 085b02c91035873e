/*
 * Draws the inside of the sheet's confirm button as one horizontal row: an icon, a 16-unit gap, a
 * label, then a spacer that fills the rest of the width. The label and the icon's content
 * description are one string, chosen from the captured InviteMode: one resource for an existing
 * invite, another otherwise. Compose calls invoke with the row scope, the composer and the change
 * flags. Content opens three replaceable groups and one node, and must close them in reverse order
 * before it returns.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;
import app.ui.composables.ComposeCalls;
import androidx.compose.material3.MaterialTheme;

import app.ui.composables.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import invite.InviteMode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.Arrangement;

/**
 * Arity-three lambda, so Compose can use it as a content slot that takes RowScope, Composer and
 * change flags; BottomSheetContent builds it with the current mode.
 */
final class BottomSheetButtonContent extends Lambda implements Function3 {
    /**
     * Captured at construction and read on each composition to pick the label resource.
     */
    final InviteMode val$state;

    BottomSheetButtonContent(InviteMode mode) {
        super(3);
        this.val$state = mode;
    }

    public final void Content(RowScope $this$OxButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$OxButton, "$this$OxButton");
        // When the change flags report nothing relevant and the composer allows skipping, the body
        // is skipped and the row keeps what it emitted last time.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and the traceEventEnd at the bottom both run only while tracing is on, so
        // they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1618231484, changed, -1, "com.calralia.drive.ui.activities.ShareInviteActivity.BottomSheetContent.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:806)");
        }
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        InviteMode mode = this.val$state;
        // Outermost of three replaceable groups; the bottom closes the innermost, then the node,
        // then the other two, and a mismatched order would break the composition's group
        // structure.
        composer.startReplaceableGroup(693286680);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Row layout: measure policy, node creation and content
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
        Function3 content = LayoutKt.modifierMaterializerOf(modifierCompanion);
        // A layout node cannot be emitted without an applier, so this reports an invalid applier
        // before any node work.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // The first composition creates the row's node; later compositions reuse the node already
        // in place.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeCalls.updaterSet(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet(updater, currentCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        // The key hash is pushed to the node only when inserting or when it differs from the
        // remembered value, which avoids a redundant set on each recomposition.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        // Materializes the bare Modifier companion onto the node, so the row itself carries no
        // extra modifier.
        content.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // One string serves as both the content description and the visible label, so the two
        // cannot disagree.
        String text = StringResources_androidKt.stringResource(mode.isExistingInvite() ? 2131952559 : 2131952515, composer, 0);
        ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231036, composer, 6), text, null, 0L, composer, 8, 12);
        androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeCalls.width(modifierCompanion, 16), composer, 6);
        ComposeCalls.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge(), composer, 0, 0, 65534);
        // With full-width fill this spacer takes whatever width the row has left, keeping icon and
        // text at the start.
        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0F), composer, 6);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The generic arguments are cast back to RowScope, Composer and an int; an argument of
        // another type throws ClassCastException.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
