package app.drive.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.composables.EmptyStateComponent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

/**
 * Singleton compose lambda rendering a placeholder for the shares view; the NavBackStackEntry argument is not
 * used.
 */
final class MySharesFragmentLambda1 extends Lambda implements Function3 {
    public static final MySharesFragmentLambda1 INSTANCE = new MySharesFragmentLambda1();

    MySharesFragmentLambda1() {
        super(3);
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        // There is no skip check here, so this body runs on every recomposition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2016556152, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$MySharesFragmentKt.lambda-1.<anonymous> (MySharesFragment.kt:171)");
        }
        // The trailing 1 is the default mask, leaving the first parameter at its default despite
        // the null passed.
        EmptyStateComponent.showPlaceholder(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first argument is cast to NavBackStackEntry; any other type throws ClassCastException.
        invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
