/*
 * Shows how much storage space is missing, in a dialog activity. Companion.start writes the needed
 * quota, a byte count, into the intent. onCreate reads it back, formats it as a short file size
 * inside a string resource and shows the dialog built by InsufficientQuotaDialogBuilder. The
 * static show methods adapt both result types to start.
 */
package com.calralia.drive.ui.activities.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;

import quota.QuotaResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InsufficientQuotaDialogActivity extends BaseDialogActivity {

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context, QuotaResult.Error.InsufficientQuota error) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(error, "error");
            Intent intent = new Intent(context, InsufficientQuotaDialogActivity.class);
            intent.putExtra("com.calralia.drive.ui.activities.dialogs.InsufficientQuotaDialogActivity.EXTRA_NEEDED_QUOTA", error.getNeededQuota());
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /** Shows how much storage the copies of a list's selection miss ([error]). */
    public static void show(Context context, app.drive.fragments.QuotaCheck.Result.Insufficient error) {
        // Copies only the needed quota into a new InsufficientQuota, so both entry points start
        // the same intent.
        companion.start(context, new QuotaResult.Error.InsufficientQuota(error.getNeededQuota()));
    }

    /** Shows how much storage [error] misses. */
    public static void showDialog(Context context, QuotaResult.Error.InsufficientQuota error) {
        companion.start(context, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra, so a needed quota of exactly -1 is also rejected, while 0 is
        // still shown.
        Long valueOf = Long.valueOf(getIntent().getLongExtra("com.calralia.drive.ui.activities.dialogs.InsufficientQuotaDialogActivity.EXTRA_NEEDED_QUOTA", -1L));
        if (valueOf.longValue() == -1L) {
            valueOf = null;
        }
        if (valueOf != null) {
            long it = valueOf.longValue();
            // formatShortFileSize turns the byte count into a short, locale-dependent size text
            // that fills the string's single format argument.
            String formatted = getString(2131951802, new Object[]{Formatter.formatShortFileSize(this, it)});
            Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
            // Unlike ErrorDialogActivity, this activity shows the returned dialog itself.
            buildDialog(new InsufficientQuotaDialogBuilder(formatted, this)).show();
            return;
        }
        // Reached only when the extra is absent or equals -1.
        throw new IllegalArgumentException("unable to retrieve extras");
    }
}
