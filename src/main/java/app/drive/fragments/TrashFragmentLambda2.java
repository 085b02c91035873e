/*
 * Shows a fixed empty-state screen: given a NavBackStackEntry, a Composer and an int of change
 * flags, it calls EmptyStateComponent.EmptyState with constant resource integers and true. The
 * call sits between optional trace events.
 */
package app.drive.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.composables.EmptyStateComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;

/* compiled from: TrashFragment.kt */
final class TrashFragmentLambda2 extends Lambda implements Function3 {
    /**
     * Holds no fields, so one shared instance serves every caller.
     */
    public static final TrashFragmentLambda2 INSTANCE = new TrashFragmentLambda2();

    TrashFragmentLambda2() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the flags through Number.intValue, then returns Unit because the typed overload
        // returns void.
        invoke((NavBackStackEntry) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Always runs without checking for skipping; the NavBackStackEntry argument is unused.
     */
    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            // Start and end tracing sit under the same check, so each start gets its end whenever
            // tracing stays on across the call.
            ComposerKt.traceEventStart(-180222826, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$TrashFragmentKt.lambda-2.<anonymous> (TrashFragment.kt:274)");
        }
        EmptyStateComponent.EmptyState(2131952711, null, null, 2131230917, true, composer, 27654, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
