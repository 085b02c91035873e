/*
 * Bound function reference that forwards a contact-permission request and its result to
 * ShareInviteActivity.handleContactPermissionResult, using the activity it was built with as the
 * receiver.
 */
package com.calralia.drive.ui.activities;

import app.util.PermissionRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ContactPermissionResultHandler extends FunctionReference implements Function2 {
    ContactPermissionResultHandler(Object receiver) {
        // The arity 2, the method name and the signature string describe the referenced method to
        // Kotlin's reflection and equality checks; the call made in invoke does not depend on
        // them.
        super(2, receiver, ShareInviteActivity.class, "handleContactPermissionResult",
            "handleContactPermissionResult(Lcom/calralia/drive/util/Permission;Lcom/calralia/drive/util/Permission$Result;)V", 0);
    }

    public final void invoke(PermissionRequest p0, PermissionRequest.Result p1) {
        // Both arguments are null-checked first, so a null request or result throws before the
        // activity is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        ShareInviteActivity.handleContactPermissionResult((ShareInviteActivity) this.receiver, p0, p1);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((PermissionRequest) o, (PermissionRequest.Result) o1);
        return Unit.INSTANCE;
    }
}
