package com.calralia.drive.ui.activities;

import c8.J_2;

import navigation.NavigationExtensions;

import r8.t_2;

import z2.v_2;

/**
 * Callback run after the user confirms the dialog. It discards the pending changes.
 */
final class TabletPermissionToggleAction extends t_2 implements q8.a_2 {
    final ShareInviteActivity val$activity;
    final v_2 val$sheet;

    TabletPermissionToggleAction(ShareInviteActivity shareInviteActivity, v_2 sheet) {
        super(0);
        this.val$activity = shareInviteActivity;
        this.val$sheet = sheet;
    }

    /**
     * The discard flag is true only when the "tabletPermissions" route is absent from the sheet's
     * back stack.
     */
    public final void setTabletPermissions() {
        ShareInviteActivity.viewModel(this.val$activity).discardChanges(!NavigationExtensions.hasRoute(this.val$sheet, "tabletPermissions"));
    }

    @Override
    public Object e() {
        setTabletPermissions();
        return J_2.a;
    }
}
