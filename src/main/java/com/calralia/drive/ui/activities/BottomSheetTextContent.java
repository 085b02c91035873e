/*
 * Composable content lambda that draws the captured contact's avatar by calling avatarWithFallback
 * with the contact's avatar URL and name.
 */
package com.calralia.drive.ui.activities;

import app.ui.composables.WidgetsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import share.ShareContact;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class BottomSheetTextContent extends Lambda implements Function2 {
    BottomSheetTextContent(ShareContact contact) { super(2); this.contact = contact; }

    final ShareContact contact;

    public final void invoke(Composer composer, int changed) {
        // When the masked changed bits equal 0x2 and the composer allows skipping, the previous
        // output is kept and nothing is redrawn.
        if (((changed & 0xB) == 0x2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are both gated on isTraceInProgress, so a start is only ever paired
        // with an end while tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1058829023, changed, -1,
                "com.calralia.drive.ui.activities.ShareInviteActivity.BottomSheetContent.<anonymous>.<anonymous>.<anonymous> (ShareInviteActivity.kt:682)");
        }
        WidgetsKt.avatarWithFallback(contact.avatarUrl(), contact.name(), null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Generic Function2 entry point: it casts the composer, unboxes the changed flags from a
        // Number, then delegates to the typed invoke.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
