/*
 * Composes one fixed file row, the same as ItemsLambda11 except that the twelfth argument to
 * ItemsKt.fileFolderItem is true. The call is skipped when the flags and composer allow, and is
 * wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda12 extends Lambda implements Function2 {
    /**
     * One shared stateless instance.
     */
    public static final ItemsLambda12 INSTANCE = new ItemsLambda12();

    ItemsLambda12() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only for masked flags equal to 2 while the composer is skipping;
        // every other combination composes.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1397049028, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-12.<anonymous> (Items.kt:679)");
            }
            // The twelfth argument is true, and only it differs from ItemsLambda11; the flag words
            // stay 221622, 432 and 26568.
            ItemsKt.fileFolderItem("selected.txt", 2131231090, ItemShape.All, null, 2131099807, "1.01 MB", null, 0L, null, null, null, true, true, false, false, composer, 221622, 432, 26568);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the prior output of this group untouched.
            composer.skipToGroupEnd();
        }
    }
}
