package app.ui.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.composables.EmptyStateComponent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

// Content that shows the default empty state.
final class ShareInviteLambda1 extends Lambda implements Function3 {
    /**
     * Stateless, so one shared instance serves every call site.
     */
    public static final ShareInviteLambda1 INSTANCE = new ShareInviteLambda1();

    ShareInviteLambda1() {
        // Arity 3 matches the three arguments passed through invoke.
        super(3);
    }

    public final void content(NavBackStackEntry it, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Trace markers run only when composition tracing is on, and each traceEventStart is closed
        // by the matching traceEventEnd below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2139682256, i, -1, "com.calralia.drive.ui.activities.ComposableSingletons$ShareInviteActivityKt.lambda-1.<anonymous> (ShareInviteActivity.kt:342)");
        }
        EmptyStateComponent.emptyStateDefault(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object it, Object composer, Object num) {
        // Generic entry point; the casts fail at runtime if the caller passes other types.
        content((NavBackStackEntry) it, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
