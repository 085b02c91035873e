/*
 * Supplies the body of one navigation destination: given the back stack entry, it reads the view
 * model's current MySharesState, checks whether the device is a tablet, and composes the
 * fragment's MyShares list with both.
 */
package app.drive.fragments;

import app.drive.util.UiUtils;
import app.drive.viewmodels.MySharesState;

import androidx.compose.runtime.ComposerKt;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MySharesDestinationContent extends Lambda implements Function3 {
    final MySharesFragment fragment;

    MySharesDestinationContent(MySharesFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(509271663, $changed, -1, "com.calralia.drive.ui.fragments.MySharesFragment.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MySharesFragment.kt:173)");
        }
        MySharesState state = MySharesFragment.access$getViewModel(fragment).getState();
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // this destination can only compose while the fragment still has a context.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        MySharesFragment.access$MyShares(fragment, state, UiUtils.isTablet(context), composer, 520);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        // Generic Function3 entry that casts the three arguments, unboxes the change flags and
        // delegates to the typed invoke above.
        invoke((NavBackStackEntry) arg0, (Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }
}
