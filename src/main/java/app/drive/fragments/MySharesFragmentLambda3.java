/*
 * Supplies the shared Compose body for the shares-by-me view. It uses the same empty-state call as
 * the other shares entry, but with the by-me main and submessage strings and a pencil user icon.
 * The back-stack entry is unused, and the panel is emitted on every call, with trace events around
 * it only while tracing is on.
 */
package app.drive.fragments;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calralia.drive.R;

import kotlin.Unit;

import app.ui.composables.EmptyStateComponent;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

final class MySharesFragmentLambda3 extends Lambda implements Function3 {
    public static final MySharesFragmentLambda3 INSTANCE = new MySharesFragmentLambda3();

    MySharesFragmentLambda3() {
        super(3);
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(417961457, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$MySharesFragmentKt.lambda-3.<anonymous> (MySharesFragment.kt:184)");
        }
        // The main message goes in as a resource id, while the submessage is resolved to text here
        // through the current composer.
        EmptyStateComponent.show(R.string.listing_share_view_mainmessage_by_me, null, 
                StringResources_androidKt.stringResource(R.string.listing_share_view_submessage_by_me, composer, 6),
                R.drawable.ic_user_single_shape_pencil, true, composer,27654, 2
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first argument is cast to NavBackStackEntry and the boxed flags unboxed before delegating.
        invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
