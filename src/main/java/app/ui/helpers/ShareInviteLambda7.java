/*
 * Builds the content of a button slot as a Compose row. content either skips through
 * skipToGroupEnd or emits the row: it creates or reuses a layout node, sets its start-arranged,
 * vertically centered measure policy, then adds an icon, a 16 dp gap, a label and a filler spacer.
 * invoke unboxes its three Object arguments into content. Groups and the node opened along the way
 * must close in reverse order before content returns.
 */
package app.ui.helpers;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.LayoutKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.composables.ComposeCalls;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.Arrangement;

// Button content: a vertically centered row with icon, spacing, label and a filler.
final class ShareInviteLambda7 extends Lambda implements Function3 {
    /**
     * No other fields exist, so one shared instance serves every use.
     */
    public static final ShareInviteLambda7 INSTANCE = new ShareInviteLambda7();

    ShareInviteLambda7() {
        // Arity 3 covers the row scope, the composer and the change flags.
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$OxButton");
        // For example, i = 16 gives 16 & 81 = 16, so the row is skipped when skipping is allowed.
        // i = 17 gives 17, so the body runs.
        if (((i & 81) != 16) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1286432326, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-7.<anonymous> (ShareInviteActivity.kt:865)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
            // Opens a group; each startReplaceableGroup must be matched by one of the closing
            // endReplaceableGroup calls at the end, in reverse order.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(companion);
            // invalidApplier throws, so no node is created without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new node is built from the ComposeUiNode constructor. Otherwise
            // the node already in the slot table is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = composer;
            ComposeCalls.updaterSet(nodeComposer, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposeCalls.updaterSet(nodeComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
            // The hash reaches the node only on insertion or after a change. On a recomposition
            // with the same hash, both the remember update and the apply are skipped.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), currentCompositeKeyHash)) {
                nodeComposer.updateRememberedValue(currentCompositeKeyHash);
                nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            // Applies the empty Modifier to the node. It must follow node setup and precede the
            // children.
            materializerOf.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance slotMarker = RowScopeInstance.INSTANCE;
            // Both the icon and the label below read the same string resource, so their text
            // matches.
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231011, composer, 6), StringResources_androidKt.stringResource(2131952517, composer, 6), null, 0L, composer, 8, 12);
            androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeCalls.width(companion, 16.0f), composer, 6);
            ComposeCalls.Text(StringResources_androidKt.stringResource(2131952517, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // Fills whatever width remains, keeping the icon, gap and label packed at the start of
            // the row.
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f), composer, 6);
            // These closing calls mirror the three startReplaceableGroup groups and the node opened
            // by startReusableNode; their order must stay as written.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object num) {
        // A wrong argument type fails the cast, and a null flag value fails at intValue.
        content((RowScope) rowScope, (Composer) composer, ((Number) num).intValue());
        // Unit is returned because Function3.invoke must return an Object.
        return kotlin.Unit.INSTANCE;
    }
}
