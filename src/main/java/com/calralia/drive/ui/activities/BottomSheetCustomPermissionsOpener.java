/*
 * Zero-argument callback that sends the activity's view-model navigator to the "customPermissions"
 * route; it sets no role itself.
 */
package com.calralia.drive.ui.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class BottomSheetCustomPermissionsOpener extends Lambda implements Function0 {
    final ShareInviteActivity activity;

    BottomSheetCustomPermissionsOpener(ShareInviteActivity activity) { super(0); this.activity = activity; }

    public final void openCustomPermissions() {
        ShareInviteActivity.getViewModel(activity).getNavigator().navigate("customPermissions");
    }

    @Override
    public Object invoke() {
        // Navigates, then returns Unit as Function0 requires an Object result.
        openCustomPermissions();
        return Unit.INSTANCE;
    }
}
