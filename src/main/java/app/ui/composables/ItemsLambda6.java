/*
 * Composes one fixed permission row through ItemsKt.permissionItem, with the texts "Sam T." and
 * "Viewer", PermissionState.Unselected, ItemShape.All, the shared ItemsLambda6Lambda1 callback,
 * false and a resource integer. The call is skipped when the flags and composer allow, and is
 * wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda6 extends Lambda implements Function2 {
    /**
     * One shared stateless instance.
     */
    public static final ItemsLambda6 INSTANCE = new ItemsLambda6();

    ItemsLambda6() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skipped only when the masked flags equal 2 and the composer is skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(603517903, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-6.<anonymous> (Items.kt:592)");
            }
            // Every argument is a literal or a singleton, so each composition yields the same
            // unselected row.
            ItemsKt.permissionItem("Sam T.", PermissionState.Unselected, ItemShape.All, ItemsLambda6Lambda1.INSTANCE, null, false, "Viewer", 2131231117, composer, 14159286, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the existing row as composed.
            composer.skipToGroupEnd();
        }
    }
}
