/*
 * Composes one fixed timeline item. An AnnotatedString holding a literal sentence, a resource
 * integer, ItemShape.All, true and 0.5f go to ItemsKt.timelineEventItem. The call is skipped when
 * the flags and composer allow, and is wrapped in optional trace events.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/* compiled from: Items.kt */
final class ItemsLambda10 extends Lambda implements Function2 {
    /**
     * Stateless, so one instance is shared.
     */
    public static final ItemsLambda10 INSTANCE = new ItemsLambda10();

    ItemsLambda10() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Runs unless changed masked by 11 is exactly 2 while the composer is skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1021386338, changed, -1, "com.calralia.drive.ui.composables.ComposableSingletons$ItemsKt.lambda-10.<anonymous> (Items.kt:646)");
            }
            // Both span lists are empty, so the sentence carries no styling. Every other argument
            // is a literal, so each run composes the same item.
            ItemsKt.timelineEventItem(new AnnotatedString("you added the file xxx.jpg to Meine Dateien/Pictures", CollectionsKt.emptyList(), CollectionsKt.emptyList()), 2131231091, null, ItemShape.All, 2131099808, null, true, 0.5f, null, composer, 14183478, 292);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed timeline item.
            composer.skipToGroupEnd();
        }
    }
}
