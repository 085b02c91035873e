/*
 * Draws one icon from a painter resource and a string resource with ComposeCalls.Icon, leaving the
 * tint slot as 0L. The draw is skipped when the change flags and the composer allow it, and is
 * wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda1 extends Lambda implements Function2 {
    /**
     * Shared stateless instance.
     */
    public static final ItemsLambda1 INSTANCE = new ItemsLambda1();

    ItemsLambda1() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // With changed 2 and a skipping composer the icon is left as it was; any masked value
        // other than 2, such as 0 or 3, forces a redraw.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1367382689, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-1.<anonymous> (Items.kt:332)");
            }
            // Passes 0L where BannerLambda1 passes a resolved colour, and 12 rather than 4 as its
            // last flag word.
            ComposeCalls.Icon(PainterResources_androidKt.painterResource(2131231080, composer, 6), StringResources_androidKt.stringResource(2131952426, composer, 6), null, 0L, composer, 8, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group's earlier output in place.
            composer.skipToGroupEnd();
        }
    }
}
