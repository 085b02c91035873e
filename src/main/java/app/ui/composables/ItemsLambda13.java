/*
 * Composes one bottom-sheet entry with the literal text "Move file", the shared
 * ItemsLambda13Lambda1 callback and an icon resource integer through ItemsKt.bottomSheetItem. The
 * call is skipped when the flags and composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda13 extends Lambda implements Function2 {
    /**
     * Stateless, so one instance is reused.
     */
    public static final ItemsLambda13 INSTANCE = new ItemsLambda13();

    ItemsLambda13() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Masked flags of 2 with a skipping composer skip; changed 3 or 8 compose.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-294941191, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-13.<anonymous> (Items.kt:695)");
            }
            // Passes null in the fifth slot, where ItemsLambda14 passes a boxed colour; the
            // callback is a shared singleton.
            ItemsKt.bottomSheetItem("Move file", ItemsLambda13Lambda1.INSTANCE, null, 2131231028, null, composer, 3126, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the entry that was composed before.
            composer.skipToGroupEnd();
        }
    }
}
