/*
 * Composes one fixed file row through ItemsKt.fileFolderItem, with the name "bob", the size text
 * "4.88 MB", ItemShape.All, one resource integer and the shared ItemsLambda8Lambda1 callback. The
 * call is skipped when the flags and composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda8 extends Lambda implements Function2 {
    /**
     * One stateless shared instance.
     */
    public static final ItemsLambda8 INSTANCE = new ItemsLambda8();

    ItemsLambda8() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only if changed & 11 is 2 and the composer allows skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2074399437, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-8.<anonymous> (Items.kt:624)");
            }
            // Passes null in the fifth slot, where ItemsLambda7 passes a resource integer, and its
            // flag words are 805503414 and 32216 against that file's 805527990 and 32200.
            ItemsKt.fileFolderItem("bob", 2131231096, ItemShape.All, null, null, "4.88 MB", null, 0L, null, ItemsLambda8Lambda1.INSTANCE, null, false, false, false, false, composer, 805503414, 0, 32216);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps this group's prior output.
            composer.skipToGroupEnd();
        }
    }
}
