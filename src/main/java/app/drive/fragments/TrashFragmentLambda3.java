/*
 * Shows a fixed empty-state screen with a second text. The text is read through stringResource on
 * the same composer, then passed with constant resource integers and true to
 * EmptyStateComponent.EmptyState. The call sits between optional trace events.
 */
package app.drive.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.composables.EmptyStateComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;

/* compiled from: TrashFragment.kt */
final class TrashFragmentLambda3 extends Lambda implements Function3 {
    /**
     * The class is stateless, so this single instance is reused for every navigation entry.
     */
    public static final TrashFragmentLambda3 INSTANCE = new TrashFragmentLambda3();

    TrashFragmentLambda3() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The generic entry point casts the first two arguments and narrows the boxed flags to int
        // before delegating.
        invoke((NavBackStackEntry) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Runs unconditionally, with no skip check, and ignores the NavBackStackEntry argument.
     */
    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-484080361, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$TrashFragmentKt.lambda-3.<anonymous> (TrashFragment.kt:281)");
        }
        // The string is resolved before EmptyState runs, so it follows the current configuration
        // at each composition; the last flag word is 2 here and 6 in TrashFragmentLambda2, and
        // both differ in the third argument.
        EmptyStateComponent.EmptyState(2131952716, null, StringResources_androidKt.stringResource(2131952715, composer, 6), 2131230907, true, composer, 27654, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
