/*
 * Supplies the body composed for one navigation destination of the trash screen. Given the
 * back-stack entry and a composer, it reads the current trash list and selection state from the
 * fragment's view model, asks FocusUtils whether the first item should take focus for this
 * context, and passes all three to the fragment's Trash composable; the entry itself is only
 * null-checked.
 */
package app.drive.fragments;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.model.SelectionState;
import app.model.TrashListState;
import app.util.FocusUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TrashBodyLambda extends Lambda implements Function3 {

    final TrashFragment fragment;

    TrashBodyLambda(TrashFragment trashFragment) {
        super(3);
        this.fragment = trashFragment;
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(123634709, i, -1, "com.calralia.drive.ui.fragments.TrashFragment.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrashFragment.kt:271)");
        }
        // The focus flag is recomputed from the context on every invocation, so Trash receives a
        // fresh value each time this body recomposes.
        TrashFragment trashFragment = this.fragment;
        TrashListState trashListState = TrashFragment.access$getViewModel(trashFragment).getTrashState();
        SelectionState selectionState = TrashFragment.access$getViewModel(this.fragment).getSelectionState();
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        TrashFragment.access$Trash(trashFragment, trashListState, selectionState, FocusUtils.shouldFocusFirstItem(context), composer, 4168);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Generic Function3 entry point: unboxes the changed-flags integer, runs the typed body
        // and returns Unit.
        invoke((NavBackStackEntry) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
