/*
 * Composes one fixed share-settings row through ItemsKt.shareSettingsItem, passing resource
 * integers, a string already read through stringResource, ItemShape.All and 0. The call is skipped
 * when the flags and composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda2 extends Lambda implements Function2 {
    /**
     * Stateless, so one instance serves every caller.
     */
    public static final ItemsLambda2 INSTANCE = new ItemsLambda2();

    ItemsLambda2() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // With changed 2 and skipping on the row is kept; other masked values such as 1 compose
        // it.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1218468952, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-2.<anonymous> (Items.kt:554)");
            }
            // The third argument is resolved to text here, while the second is passed on as a raw
            // integer, so shareSettingsItem gets one as a String and the other unresolved.
            ItemsKt.shareSettingsItem(2131231041, 2131952582, StringResources_androidKt.stringResource(2131952581, composer, 6), ItemShape.All, null, 2131231117, 0, composer, 199734, 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the row composed earlier.
            composer.skipToGroupEnd();
        }
    }
}
