/*
 * Composable content for a button row. From the start edge it lays out an 8 spacer, a check icon,
 * a 16 spacer, the label text, and a spacer that fills the row height. The label depends on
 * whether the entry is editable, and the same text is the icon's content description. The body
 * follows the composer protocol: it opens groups, creates or reuses the row's layout node, pushes
 * the measure policy, composition locals and key hash into that node, emits the children, then
 * closes everything in reverse order.
 */
package com.calralia.drive.ui.activities;

import com.calralia.drive.R;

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
import app.ui.composables.ComposeCalls;

import androidx.compose.ui.unit.Dp;

import share.ShareEntry;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.foundation.layout.SizeKt;

final class PermissionsButtonContent extends Lambda implements Function3 {
    /**
     * The entry is captured once; isEditable is read again on each composition of this body.
     */
    PermissionsButtonContent(ShareEntry entry) { super(3); this.entry = entry; }

    final ShareEntry entry;

    public final void invoke(RowScope $this$OxButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$OxButton, "$this$OxButton");
        // When the masked changed bits equal 16 and skipping is allowed, the previous row is kept
        // and no node is touched.
        if (((changed & 0x51) == 16) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-223664610, changed, -1,
                "com.calralia.drive.ui.activities.ShareInviteActivity.TabletPermissionScreen.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:1167)");
        }
        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        // Despite its name, fillMaxSize holds the bare Modifier.Companion, so the row itself gets
        // no size modifier. Only the spacers are sized, through ComposeCalls.size and
        // fillMaxHeight.
        final Modifier fillMaxSize = Modifier.Companion;
        // Row children are packed at the start and centred vertically.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int cacheSize = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        final ComposeUiNode.Companion layoutNodeFactory = ComposeUiNode.Companion;
        Function0 factory = layoutNodeFactory.getConstructor();
        Function3 materializerOf = LayoutKt.modifierMaterializerOf(fillMaxSize);
        // Without an applier the composer cannot attach nodes, so invalidApplier is called before
        // any node work.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new layout node is built from the factory; on recomposition the
        // existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer $this$updateRoot$iv = composer;
        ComposeCalls.updaterSet($this$updateRoot$iv, measurePolicy, layoutNodeFactory.getSetMeasurePolicy());
        ComposeCalls.updaterSet($this$updateRoot$iv, localMap, layoutNodeFactory.getSetResolvedCompositionLocals());
        Function2 function2 = layoutNodeFactory.getSetCompositeKeyHash();
        // The key hash is written only when inserting or when it differs from the remembered
        // value. For example, remembered 7 and current 7 skips the apply, while current 9 stores 9
        // and applies it to the node.
        if ($this$updateRoot$iv.getInserting() || !Intrinsics.areEqual($this$updateRoot$iv.rememberedValue(), cacheSize)) {
            $this$updateRoot$iv.updateRememberedValue(Integer.valueOf(cacheSize));
            $this$updateRoot$iv.apply(Integer.valueOf(cacheSize), function2);
        }

        materializerOf.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance $this$InstancePermissionButton = RowScopeInstance.INSTANCE;
        // Editable entries show the edit-permission string and others the add string.
        final String label = StringResources_androidKt.stringResource(this.entry.isEditable() ? R.string.com_calralia_share_editPermissionButton : R.string.com_calralia_share_button_add, composer, 0);
        SpacerKt.Spacer(ComposeCalls.size(fillMaxSize, 8), composer, 6);
        // The label doubles as the check icon's content description, so both change together.
        ComposeCalls.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_check, composer, 6), label, null, 0L, composer, 8, 12);
        SpacerKt.Spacer(ComposeCalls.size(fillMaxSize, 16), composer, 6);
        ComposeCalls.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge(), composer, 0, 0, 65534);
        // The final spacer stretches to the full row height but is given no width.
        SpacerKt.Spacer(SizeKt.fillMaxHeight(fillMaxSize, 1.0f), composer, 6);
        // These closes mirror the opens in reverse: content group, node, key-hash group, outer
        // group. Reordering them would unbalance the composer's group stack.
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
        // Generic Function3 entry point: it casts the scope and composer and unboxes the changed
        // flags before delegating.
        invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
