package com.calralia.drive.ui.activities;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import components.SheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Scaffold body of the versions screen: its routes, the list with the sheet's showActions or the empty state. */
final class ScreenScaffoldContent extends Lambda implements Function3 {
    final NavHostController navController;
    final VersionsActivity activity;
    final SheetState sheetState;

    ScreenScaffoldContent(NavHostController navController, VersionsActivity activity, SheetState sheetState) {
        super(3);
        this.navController = navController;
        this.activity = activity;
        this.sheetState = sheetState;
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        VersionsScreen.VersionsNavHost(navController, VersionsActivity.getViewModelOf(activity), (PaddingValues) padding,
                new VersionPaneContent(activity, sheetState), new VersionPaneHeader(activity), (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
