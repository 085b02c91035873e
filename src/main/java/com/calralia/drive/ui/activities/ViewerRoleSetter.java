/*
 * Zero-argument callback that, when invoked, asks the view model of the captured
 * ShareInviteActivity to give the captured share entry the VIEWER role through
 * ShareRoleUpdates.setRole$default.
 */
package com.calralia.drive.ui.activities;

import roles.ShareRole;

import share.ShareEntry;
import share.ShareRoleUpdates;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ViewerRoleSetter extends Lambda implements Function0 {
    final ShareInviteActivity activity;
    final ShareEntry entry;

    ViewerRoleSetter(ShareInviteActivity activity, ShareEntry entry) { super(0); this.activity = activity; this.entry = entry; }

    public final void applyRole() {
        ShareRoleUpdates.setRole$default(
            ShareInviteActivity.getViewModel(activity), entry, ShareRole.VIEWER, null, 4, null
        );
    }

    @Override
    public Object invoke() {
        // Runs the role update and returns Unit, which is the Object result the Function0 contract
        // expects.
        applyRole();
        return Unit.INSTANCE;
    }
}
