package com.calralia.drive.ui.activities;

import com.calralia.drive.R;

import res.PainterResources;
import res.StringResources;

import material.IconKt;
import material.MaterialText;
import material.MaterialTheme;

import runtime.ComposeHelper;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionKt;
import runtime.CompositionLocalMap;
import runtime.Updater;

import unit.Dp;

import share.ShareEntry;

import ui.Alignment;
import ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uilayout.MaterializerKt;
import uilayout.MeasurePolicy;

import node.ComposeUiNode;

import foundationlayout.Arrangement;
import foundationlayout.RowKt;
import foundationlayout.RowScope;
import foundationlayout.RowScopeInstance;
import foundationlayout.SpacerKt;

import androidx.compose.foundation.layout.SizeKt;

/**
 * Content of the tablet confirm button: a check icon and a label in a row, which fills the
 * remaining height.
 */
final class PermissionsButtonContent extends Lambda implements Function3 {
    PermissionsButtonContent(ShareEntry entry) { super(3); this.entry = entry; }

    final ShareEntry entry;

    /**
     * The receiver scope is required non-null; the check throws before any composer group is
     * opened.
     */
    public final void invoke(RowScope $this$OxButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$OxButton, "$this$OxButton");
        // Skips only when no parameter changed and the composer allows skipping, so the groups
        // opened below stay balanced.
        if (((changed & 0x51) == 16) && composer.skipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-223664610, changed, -1,
                "com.calralia.drive.ui.activities.ShareInviteActivity.TabletPermissionScreen.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:1167)");
        }
        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        final Modifier fillMaxSize = Modifier.Companion;
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int cacheSize = CompositionKt.currentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
        final ComposeUiNode.Companion layoutNodeFactory = ComposeUiNode.Companion;
        Function0 factory = layoutNodeFactory.constructor();
        Function3 materializerOf = MaterializerKt.materializerOf(fillMaxSize);
        // A node can only be emitted into a composer that has an applier.
        if (composer.applier() == null) {
            CompositionKt.invalidApplier();
        }
        composer.startNode();
        // A new layout node is created on first composition; on recomposition the existing node is
        // reused.
        if (composer.inserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer $this$updateRoot$iv = Updater.create(composer);
        Updater.set($this$updateRoot$iv, measurePolicy, layoutNodeFactory.setMeasurePolicy());
        Updater.set($this$updateRoot$iv, localMap, layoutNodeFactory.setCompositionLocalMap());
        Function2 function2 = layoutNodeFactory.setCompositeKeyHash();
        // The key hash is rewritten only when the node is new or the remembered value differs,
        // which avoids redundant updates.
        if ($this$updateRoot$iv.inserting() || !Intrinsics.areEqual($this$updateRoot$iv.rememberedValue(), cacheSize)) {
            $this$updateRoot$iv.updateRememberedValue(Integer.valueOf(cacheSize));
            $this$updateRoot$iv.apply(Integer.valueOf(cacheSize), function2);
        }

        materializerOf.invoke(ComposeHelper.wrap(ComposeHelper.scopeOf(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance $this$InstancePermissionButton = RowScopeInstance.INSTANCE;
        // Editable entries show the edit label and new ones show the add label; the icon's content
        // description reuses this text.
        final String label = StringResources.stringResource(this.entry.isEditable() ? R.string.com_calralia_share_editPermissionButton : R.string.com_calralia_share_button_add, composer, 0);
        SpacerKt.spacer(SizeKt.size(fillMaxSize, Dp.dp(8)), composer, 6);
        IconKt.icon(PainterResources.painterResource(R.drawable.ic_check, composer, 6), label, null, 0L, composer, 8, 12);
        SpacerKt.spacer(SizeKt.size(fillMaxSize, Dp.dp(16)), composer, 6);
        MaterialText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.stable).getBody1(), composer, 0, 0, 65534);
        SpacerKt.spacer(SizeKt.fillMaxHeight$default(fillMaxSize, 0.0f, 1, (Object) null), composer, 6);
        // Each end call closes the group or node opened above in reverse order; any mismatch
        // corrupts the composition.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
