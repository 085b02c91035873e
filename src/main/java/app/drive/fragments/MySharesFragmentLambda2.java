/*
 * Supplies a shared Compose destination body for one shares view: an empty-state panel with a
 * string resource id passed straight through, a localized main message and a checked-user icon.
 * The back-stack entry is ignored. Unlike the about list items there is no skip check, so every
 * call emits the panel, wrapped in trace events only while tracing is on.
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

final class MySharesFragmentLambda2 extends Lambda implements Function3 {
    public static final MySharesFragmentLambda2 INSTANCE = new MySharesFragmentLambda2();

    MySharesFragmentLambda2() {
        super(3);
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1683867088, changed, -1, "com.calralia.drive.ui.fragments.ComposableSingletons$MySharesFragmentKt.lambda-2.<anonymous> (MySharesFragment.kt:176)");
        }
        EmptyStateComponent.show(R.string.listing_share_view_send_by_user, null, 
            StringResources_androidKt.stringResource(R.string.listing_share_view_mainmessage, composer, 6),
            R.drawable.ic_user_single_shape_check, true, composer,27654, 2
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first argument must be a NavBackStackEntry, otherwise the cast throws.
        invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
        // Returns the unit value so the bridge fits the Object result of Function3.
        return Unit.INSTANCE;
    }
}
