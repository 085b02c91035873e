/*
 * Zero-argument callback that opens the "customPermissions" route on the activity's view-model
 * navigator instead of setting a role.
 */
package com.calralia.drive.ui.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CustomPermissionsOpener extends Lambda implements Function0 {
    final ShareInviteActivity activity;

    CustomPermissionsOpener(ShareInviteActivity activity) { super(0); this.activity = activity; }

    public final void openCustomPermissions() {
        ShareInviteActivity.getViewModel(activity).getNavigator().navigate("customPermissions");
    }

    @Override
    public Object invoke() {
        // Navigates, then returns Unit to satisfy Function0.
        openCustomPermissions();
        return Unit.INSTANCE;
    }
}
