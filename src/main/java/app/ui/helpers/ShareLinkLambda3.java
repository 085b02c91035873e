/*
 * Lays out one row inside a RowScope receiver: an icon, a 24.0f spacer, a text label and a
 * trailing spacer that fills the remaining width. The same string resource supplies both the icon
 * description and the label. Content runs the full group and node sequence, or skips the whole
 * group when the flags and the composer permit. The opening and closing calls on the composer are
 * strictly nested, so any new child must go between the content group's start and end.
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

final class ShareLinkLambda3 extends Lambda implements Function3 {
    /**
     * Stateless shared instance that every caller can reuse.
     */
    public static final ShareLinkLambda3 INSTANCE = new ShareLinkLambda3();

    ShareLinkLambda3() {
        // Declares arity 3 for the receiver, the composer and the boxed change flag.
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the flag through Number and returns Unit, because the function interface returns
        // Object.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope $this$OxButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$OxButton, "$this$OxButton");
        // The body runs unless the flags masked with 81 equal 16 and the composer can skip. Flags
        // 16 mask to 16 and may skip; flags 80 mask to 80 and always run. When skipping,
        // skipToGroupEnd passes over the group.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1826895259, $changed, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareLinkActivityKt.lambda-3.<anonymous> (ShareLinkActivity.kt:284)");
            }
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            $composer.startReplaceableGroup(693286680);
            Modifier.Companion modifier = Modifier.Companion;
            // Arrangement starts at the leading edge with vertical centring; the child sizes then
            // decide the horizontal layout.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
            $composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
            // invalidApplier is called when the composer has no applier, before any node work
            // begins.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // Inserting means first composition, so a node is created; otherwise the node already
            // in place is reused.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            ComposeCalls.updaterSet(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            // Writes the composite key hash only on insert or when it changed, which avoids a
            // redundant node update on stable recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Materialises the plain Modifier onto the node once policy and locals are set.
            skippableUpdate.invoke(ComposeCalls.skippableUpdater($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231011, $composer, 6), StringResources_androidKt.stringResource(2131952570, $composer, 6), null, 0L, $composer, 8, 12);
            SpacerKt.Spacer(ComposeCalls.width(modifier, 24.0f), $composer, 6);
            ComposeCalls.Text(StringResources_androidKt.stringResource(2131952570, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            // With start arrangement, a spacer at full-width fraction 1.0f placed after the text
            // takes up the width that is left, so the icon and label stay at the leading edge.
            SpacerKt.Spacer(SizeKt.fillMaxWidth(modifier, 1.0f), $composer, 6);
            // Ends the content group, the node and the two outer groups in reverse order of
            // opening; the composer needs this exact nesting.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Ends the trace only if tracing is active, matching the conditional start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
