/*
 * Sends the view model's navigation to the newInvite route when invoked; the view model is looked
 * up from the activity at click time, not at construction.
 */
package com.calralia.drive.ui.activities;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class NewInviteAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final ShareInviteActivity val$activity;

    NewInviteAction(ShareInviteActivity shareInviteActivity) {
        super(0);
        this.val$activity = shareInviteActivity;
    }

    public final void createNewInvite() {
        ShareInviteActivity.viewModel(this.val$activity).getNavigation().navigate("newInvite");
    }

    @Override
    public Object invoke() {
        createNewInvite();
        return Unit.INSTANCE;
    }
}
