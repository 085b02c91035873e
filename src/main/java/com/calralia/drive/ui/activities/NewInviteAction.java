package com.calralia.drive.ui.activities;

import c8.J_2;

import r8.t_2;

/**
 * Action that opens the "newInvite" route through the view model's navigation.
 */
final class NewInviteAction extends t_2 implements q8.a_2 {
    final ShareInviteActivity val$activity;

    NewInviteAction(ShareInviteActivity shareInviteActivity) {
        super(0);
        this.val$activity = shareInviteActivity;
    }

    public final void createNewInvite() {
        ShareInviteActivity.viewModel(this.val$activity).getNavigation().j("newInvite");
    }

    @Override
    public Object e() {
        createNewInvite();
        return J_2.a;
    }
}
