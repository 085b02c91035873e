/*
 * Composable content for a navigation destination that draws an empty-state view:
 * EmptyStateComponent.show receives two string resources, one of them formatted with the view
 * model's title, and a drawable.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavBackStackEntry;

import app.ui.composables.EmptyStateComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class VersionPaneHeader extends Lambda implements Function3 {
    final VersionsActivity activity;

    VersionPaneHeader(VersionsActivity versionsActivity) {
        super(3);
        this.activity = versionsActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts the generic arguments; the third must be a Number holding the change flags.
        return invoke((NavBackStackEntry) obj, (Composer) obj2, ((Number) obj3).intValue());
    }

    public final Unit invoke(NavBackStackEntry backStackEntry, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1409013188, i, -1, "com.calralia.drive.ui.activities.VersionsActivity.Screen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VersionsActivity.kt:131)");
        }
        // The title is read from the view model at each composition, so the formatted text follows
        // its current value.
        EmptyStateComponent.show(2131952735, null, StringResources_androidKt.stringResource(2131952734, new Object[]{VersionsActivity.getViewModelOf(this.activity).getTitle()}, composer, 70), 2131230910, true, composer, 27654, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
