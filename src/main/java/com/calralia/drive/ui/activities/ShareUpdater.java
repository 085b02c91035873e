/*
 * Zero-argument callback that applies the share by calling updateShare on the activity's view
 * model with the captured entry and the captured contact's id.
 */
package com.calralia.drive.ui.activities;

import share.ShareContact;
import share.ShareEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShareUpdater extends Lambda implements Function0 {
    final ShareInviteActivity activity;
    final ShareEntry entry;
    final ShareContact contact;

    ShareUpdater(ShareInviteActivity activity, ShareEntry entry, ShareContact contact) { super(0); this.activity = activity; this.entry = entry; this.contact = contact; }

    public final void updateShare() {
        // Entry and contact are fixed when the callback is built; only the contact's id is read
        // when it runs.
        ShareInviteActivity.getViewModel(activity).updateShare(entry, contact.id());
    }

    @Override
    public Object invoke() {
        updateShare();
        return Unit.INSTANCE;
    }
}
