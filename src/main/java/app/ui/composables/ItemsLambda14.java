/*
 * Composes one bottom-sheet entry with the literal text "Delete file", the shared
 * ItemsLambda14Lambda1 callback, an icon resource integer and a colour. The colour is read through
 * colorResource and boxed by ComposeCalls.boxColor. The call is skipped when the flags and
 * composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda14 extends Lambda implements Function2 {
    /**
     * One shared stateless instance.
     */
    public static final ItemsLambda14 INSTANCE = new ItemsLambda14();

    ItemsLambda14() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Narrows the boxed flags to int before calling the typed overload.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Composes unless changed & 11 equals 2 and the composer is skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1401074364, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-14.<anonymous> (Items.kt:703)");
            }
            // Unlike the move entry, this passes a colour from resources wrapped by ComposeCalls.boxColor, which
            // is why its last flag word is 4 rather than 20.
            ItemsKt.bottomSheetItem("Delete file", ItemsLambda14Lambda1.INSTANCE, null, 2131231011, ComposeCalls.boxColor(ColorResources_androidKt.colorResource(2131099838, composer, 6)), composer, 3126, 4);
            // Ends the trace only when tracing is on, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier entry, including its colour.
            composer.skipToGroupEnd();
        }
    }
}
