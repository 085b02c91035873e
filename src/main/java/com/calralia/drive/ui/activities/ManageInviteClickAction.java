/*
 * Decides what happens when this action is invoked, checking three cases in order. If the state is
 * editable, has custom permissions, and the sheet's back stack holds manageInvite but not
 * newInvite, the view model shows a confirmation dialog whose action is
 * TabletPermissionToggleAction. Otherwise custom permissions are saved as a new custom invite
 * before the sheet pops; without custom permissions the sheet just pops.
 */
package com.calralia.drive.ui.activities;

import invite.InviteMode;
import invite.InviteState;
import invite.ShareInviteViewModel;

import kotlin.Unit;

import navigation.NavigationExtensions;

import roles.ShareRole;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavHostController;

final class ManageInviteClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final InviteState val$state;
    final NavHostController val$sheet;
    final ShareInviteActivity val$activity;

    ManageInviteClickAction(InviteState state, NavHostController sheet, ShareInviteActivity shareInviteActivity) {
        super(0);
        this.val$state = state;
        this.val$sheet = sheet;
        this.val$activity = shareInviteActivity;
    }

    public final void handleManageInvite() {
        // All four conditions must hold; a read-only state that has custom permissions falls
        // through to the second branch.
        if (!this.val$state.isReadOnly() && this.val$state.hasCustomPermissions() && NavigationExtensions.hasRoute(this.val$sheet, "manageInvite") && !NavigationExtensions.hasRoute(this.val$sheet, "newInvite")) {
            ShareInviteViewModel viewModel = ShareInviteActivity.viewModel(this.val$activity);
            // Three strings are passed to the dialog in this order; checkNotNullExpressionValue
            // throws if getString ever returns null.
            String string = this.val$activity.getString(2131952506);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = this.val$activity.getString(2131952505);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = this.val$activity.getString(2131952504);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            viewModel.showConfirmDialog(string, string2, string3, new TabletPermissionToggleAction(this.val$activity, this.val$sheet));
        } else if (this.val$state.hasCustomPermissions()) {
            // The view model is updated before popBackStack, so the custom role and permissions
            // are recorded before the sheet leaves.
            ShareInviteActivity.viewModel(this.val$activity).updateInvite(InviteMode.NewCustomInvite, ShareRole.CUSTOM, this.val$state.getPermissions());
            this.val$sheet.popBackStack();
        } else {
            this.val$sheet.popBackStack();
        }
    }

    @Override
    public Object invoke() {
        handleManageInvite();
        return Unit.INSTANCE;
    }
}
