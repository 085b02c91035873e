/*
 * Composes one fixed file row. The name "selected.txt", a size text, ItemShape.All and resource
 * integers go to ItemsKt.fileFolderItem, with the twelfth argument false. The call is skipped when
 * the flags and composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda11 extends Lambda implements Function2 {
    /**
     * One shared stateless instance.
     */
    public static final ItemsLambda11 INSTANCE = new ItemsLambda11();

    ItemsLambda11() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // For example, changed 2 with skipping on takes the else branch, while changed 0 composes
        // the row.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2121270601, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-11.<anonymous> (Items.kt:662)");
            }
            // Differs from ItemsLambda12 only in the twelfth argument, false here and true there;
            // all flag words match.
            ItemsKt.fileFolderItem("selected.txt", 2131231090, ItemShape.All, null, 2131099807, "1.01 MB", null, 0L, null, null, null, false, true, false, false, composer, 221622, 432, 26568);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the existing row instead of recomposing it.
            composer.skipToGroupEnd();
        }
    }
}
