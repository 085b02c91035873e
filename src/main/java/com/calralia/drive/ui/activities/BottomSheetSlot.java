/*
 * Supplies the content slot of the modal bottom sheet: when Compose calls it with the sheet's
 * column scope, it renders the version actions through VersionsActivity.showBottomSheetContent,
 * passing the view model's version list and the values currently held by the selection and name
 * states.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import components.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class BottomSheetSlot extends Lambda implements Function3 {
    final VersionsActivity activity;
    final FocusRequester focusRequester;
    final SheetState sheetState;
    final State selectedVersionNameState;
    final State selectedVersionState;

    BottomSheetSlot(VersionsActivity versionsActivity, SheetState sheetState, FocusRequester focusRequester, State state, State state2) {
        super(3);
        this.activity = versionsActivity;
        this.sheetState = sheetState;
        this.focusRequester = focusRequester;
        this.selectedVersionState = state;
        this.selectedVersionNameState = state2;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the generic arguments; the third must be a Number holding the change flags.
        return invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
    }

    public final Unit invoke(ColumnScope modalSheetScope, Composer composer, int i) {
        // Skips the whole body when the composer is skipping and the change flags under this mask
        // show nothing changed.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1897945941, i, -1, "com.calralia.drive.ui.activities.VersionsActivity.Screen.<anonymous>.<anonymous> (VersionsActivity.kt:164)");
        }
        // The two State values are read here, during composition, so a new selection or name makes
        // Compose run this slot again.
        VersionsActivity.showBottomSheetContent(this.activity, this.sheetState, VersionsActivity.getViewModelOf(this.activity).getVersionList(), VersionsActivity.getSelectedVersion(this.selectedVersionState),
                VersionsActivity.getSelectedVersionName(this.selectedVersionNameState), this.focusRequester, composer, 287304);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
