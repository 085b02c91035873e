package com.calralia.drive.ui.activities.dialogs;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the insufficient quota dialog: the message with the needed space and an OK button that
 * closes the activity.
 */
final class InsufficientQuotaDialogBuilder extends Lambda implements Function1 {

    final String $message;
    final InsufficientQuotaDialogActivity this$0;

    InsufficientQuotaDialogBuilder(String message, InsufficientQuotaDialogActivity activity) {
        super(1);
        this.$message = message;
        this.this$0 = activity;
    }

    public final AlertDialog invoke(MaterialAlertDialogBuilder builder) {
        return builder.setMessage(this.$message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> this.this$0.finish())
                .create();
    }

    @Override
    public Object invoke(Object builder) {
        return invoke((MaterialAlertDialogBuilder) builder);
    }
}
