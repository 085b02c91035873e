/*
 * Composes one fixed file row through ItemsKt.fileFolderItem, with the name "super-data.txt", the
 * size text "4.88 MB", ItemShape.All, resource integers and the shared ItemsLambda7Lambda1
 * callback in the tenth slot. The call is skipped when the flags and composer allow, and is
 * wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda7 extends Lambda implements Function2 {
    /**
     * Stateless, so one instance is shared.
     */
    public static final ItemsLambda7 INSTANCE = new ItemsLambda7();

    ItemsLambda7() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // For instance, changed 2 with skipping on skips; changed 0 composes.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(537686721, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-7.<anonymous> (Items.kt:608)");
            }
            // Compared with ItemsLambda8, the fifth slot carries a resource integer instead of
            // null, and the first and last flag words differ as well.
            ItemsKt.fileFolderItem("super-data.txt", 2131231091, ItemShape.All, null, 2131099808, "4.88 MB", null, 0L, null, ItemsLambda7Lambda1.INSTANCE, null, false, false, false, false, composer, 805527990, 0, 32200);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previously composed row.
            composer.skipToGroupEnd();
        }
    }
}
