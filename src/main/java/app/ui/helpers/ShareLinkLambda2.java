/*
 * Lays out one horizontal row for a RowScope receiver: an icon, a spacer 4.0f wide and a text
 * label. The icon's content description and the label both come from the same string resource.
 * Content either emits the row through the composer's group and node calls, or skips its whole
 * group when the change flags and the composer allow it. Every start call on the composer must be
 * matched by an end call in reverse order, because the composer tracks these calls as nested
 * groups.
 */
package app.ui.helpers;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

final class ShareLinkLambda2 extends Lambda implements Function3 {
    /**
     * Single shared instance; the class has no fields, so any caller can reuse it.
     */
    public static final ShareLinkLambda2 INSTANCE = new ShareLinkLambda2();

    ShareLinkLambda2() {
        // Arity 3 matches the receiver, composer and change-flag arguments that invoke unpacks.
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The flag arrives boxed, so it is unboxed through Number to the int that Content expects.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope $this$OxButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$OxButton, "$this$OxButton");
        // The body runs unless the flags masked with 81 equal exactly 16 and the composer reports
        // it may skip. Flags 16 give 16 and can skip; flags 17 give 17 and always run. The skip
        // path jumps over the group with skipToGroupEnd.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2015328613, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareLinkActivityKt.lambda-2.<anonymous> (ShareLinkActivity.kt:244)");
            }
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            $composer.startReplaceableGroup(693286680);
            Modifier.Companion modifier = Modifier.Companion;
            // Children are placed from the start edge and centred vertically in the row.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
            $composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
            // A null applier means there is no node tree to build into, so invalidApplier is
            // called before any node is created.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // The first composition builds a new node from the constructor; a recomposition reuses
            // the existing node.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.updaterSet(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered value,
            // so an unchanged recomposition skips this node update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Applies the plain Modifier to the node after its measure policy and locals are set.
            skippableUpdate.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The same string resource id serves as the icon description here and as the label
            // text below.
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231041, $composer, 6), StringResources_androidKt.stringResource(2131952567, $composer, 6), null, 0L, $composer, 8, 12);
            SpacerKt.Spacer(ComposeCalls.width(modifier, 4.0f), $composer, 6);
            ComposeCalls.Text(StringResources_androidKt.stringResource(2131952567, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            // Closes the content group, then the node, then the two outer groups, in reverse of
            // the order they were opened; any other order would leave the composer's group nesting
            // unbalanced.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // The trace end is issued only while tracing is active, pairing it with the start call
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
