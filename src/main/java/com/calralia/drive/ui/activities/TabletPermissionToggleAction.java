/*
 * Discards pending changes through the activity's view model when invoked, passing true only when
 * the sheet's back stack does not contain the tabletPermissions route. ManageInviteClickAction
 * gives it to a confirmation dialog as the action to run.
 */
package com.calralia.drive.ui.activities;

import kotlin.Unit;

import navigation.NavigationExtensions;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavHostController;

final class TabletPermissionToggleAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final ShareInviteActivity val$activity;
    final NavHostController val$sheet;

    TabletPermissionToggleAction(ShareInviteActivity shareInviteActivity, NavHostController sheet) {
        super(0);
        this.val$activity = shareInviteActivity;
        this.val$sheet = sheet;
    }

    public final void setTabletPermissions() {
        ShareInviteActivity.viewModel(this.val$activity).discardChanges(!NavigationExtensions.hasRoute(this.val$sheet, "tabletPermissions"));
    }

    @Override
    public Object invoke() {
        setTabletPermissions();
        return Unit.INSTANCE;
    }
}
