/*
 * Composable content for a navigation destination: it shows the version list screen with the view
 * model's current VersionList and the sheet state's showActions flag, the same MutableState that
 * Screen checks before showing the bottom sheet.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import components.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class VersionPaneContent extends Lambda implements Function3 {
    final VersionsActivity activity;
    final SheetState sheetState;

    VersionPaneContent(VersionsActivity versionsActivity, SheetState sheetState) {
        super(3);
        this.activity = versionsActivity;
        this.sheetState = sheetState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the generic arguments; the third must be a Number holding the change flags.
        return invoke((NavBackStackEntry) obj, (Composer) obj2, ((Number) obj3).intValue());
    }

    public final Unit invoke(NavBackStackEntry backStackEntry, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1836582107, i, -1, "com.calralia.drive.ui.activities.VersionsActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VersionsActivity.kt:125)");
        }
        // Passing the sheet's flag down lets each row's click open the action sheet through
        // VersionItemClick.
        VersionsActivity.showVersionListScreen(this.activity, VersionsActivity.getViewModelOf(this.activity).getVersionList(), this.sheetState.getShowActions(), composer, 520);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
