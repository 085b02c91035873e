/*
 * Zero-argument callback that removes the captured contact from the share by passing its id to the
 * activity's view model.
 */
package com.calralia.drive.ui.activities;

import share.ShareContact;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ContactRemover extends Lambda implements Function0 {
    final ShareInviteActivity activity;
    final ShareContact contact;

    ContactRemover(ShareInviteActivity activity, ShareContact contact) { super(0); this.activity = activity; this.contact = contact; }

    public final void removeContact() {
        // The id is read at call time; the contact object itself never reaches the view model.
        ShareInviteActivity.getViewModel(activity).removeContact(contact.id());
    }

    @Override
    public Object invoke() {
        removeContact();
        return Unit.INSTANCE;
    }
}
