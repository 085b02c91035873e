package app.drive.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.composables.EmptyStateComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;

/* compiled from: TrashFragment.kt */
final class TrashFragmentLambda1 extends Lambda implements Function3 {
    /**
     * Stateless, so one instance serves every caller.
     */
    public static final TrashFragmentLambda1 INSTANCE = new TrashFragmentLambda1();

    TrashFragmentLambda1() {
        // Arity 3 covers the NavBackStackEntry value, the composer and the flags.
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((NavBackStackEntry) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Has no skip check, so the body runs on every call, and the NavBackStackEntry argument is ignored.
     */
    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1832037154, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$TrashFragmentKt.lambda-1.<anonymous> (TrashFragment.kt:269)");
        }
        // Passing 1 as the last flag lets the first argument take its default.
        EmptyStateComponent.LoadingState(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
