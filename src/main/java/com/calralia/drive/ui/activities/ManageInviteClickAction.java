package com.calralia.drive.ui.activities;

import invite.InviteMode;
import invite.InviteState;
import invite.ShareInviteViewModel;

import c8.J_2;

import navigation.NavigationExtensions;

import permission.ShareRole;

import r8.s_2;
import r8.t_2;

import z2.v_2;

/**
 * Click handler for managing an invite. It either asks for confirmation, converts the invite to a
 * custom one, or simply navigates back.
 */
final class ManageInviteClickAction extends t_2 implements q8.a_2 {
    final InviteState val$state;
    final v_2 val$sheet;
    final ShareInviteActivity val$activity;

    ManageInviteClickAction(InviteState state, v_2 sheet, ShareInviteActivity shareInviteActivity) {
        super(0);
        this.val$state = state;
        this.val$sheet = sheet;
        this.val$activity = shareInviteActivity;
    }

    public final void handleManageInvite() {
        // The dialog appears only when the invite is editable, has custom permissions, and the
        // sheet stack contains "manageInvite" but not "newInvite".
        if (!this.val$state.isReadOnly() && this.val$state.hasCustomPermissions() && NavigationExtensions.hasRoute(this.val$sheet, "manageInvite") && !NavigationExtensions.hasRoute(this.val$sheet, "newInvite")) {
            ShareInviteViewModel viewModel = ShareInviteActivity.viewModel(this.val$activity);
            String string = this.val$activity.getString(2131952506);
            s_2.e(string, "getString(...)");
            String string2 = this.val$activity.getString(2131952505);
            s_2.e(string2, "getString(...)");
            String string3 = this.val$activity.getString(2131952504);
            s_2.e(string3, "getString(...)");
            viewModel.showConfirmDialog(string, string2, string3, new TabletPermissionToggleAction(this.val$activity, this.val$sheet));
        } else if (this.val$state.hasCustomPermissions()) {
            ShareInviteActivity.viewModel(this.val$activity).updateInvite(InviteMode.NewCustomInvite, ShareRole.CUSTOM, this.val$state.getPermissions());
            // The update must happen before the pop, so the previous screen sees the new invite
            // state.
            this.val$sheet.Y();
        } else {
            this.val$sheet.Y();
        }
    }

    @Override
    public Object e() {
        handleManageInvite();
        return J_2.a;
    }
}
