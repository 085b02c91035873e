/*
 * Builds and shows the one-button error dialog for ErrorDialogActivity from the message, button
 * label and two flags captured in onCreate. The click handler picks the button's effect: logout
 * for a session or login error, an app restart when multi-factor authentication is required,
 * otherwise closing the activity.
 */
package com.calralia.drive.ui.activities.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorDialogBuilder extends Lambda implements Function1 {

    final int $buttonTextRes;
    final String $message;
    final boolean $multiFactorRequired;
    final boolean $sessionOrLoginError;
    final ErrorDialogActivity this$0;

    ErrorDialogBuilder(String message, int buttonTextRes, boolean sessionOrLoginError, ErrorDialogActivity errorDialogActivity, boolean multiFactorRequired) {
        super(1);
        this.$message = message;
        this.$buttonTextRes = buttonTextRes;
        this.$sessionOrLoginError = sessionOrLoginError;
        this.this$0 = errorDialogActivity;
        this.$multiFactorRequired = multiFactorRequired;
    }

    /**
     * The session flag is checked first, so an intent with both flags set logs out and never
     * restarts; with both flags false the activity just finishes.
     */
    private static final void invoke$onPositiveClick(boolean $sessionOrLoginError, ErrorDialogActivity this$0, MaterialAlertDialogBuilder $this_buildDialog, boolean $multiFactorRequired, DialogInterface p0, int p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_buildDialog, "$this_buildDialog");
        if ($sessionOrLoginError) {
            // Logout is started with the dialog builder's context rather than the activity
            // reference.
            Context context = $this_buildDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ErrorDialogActivity.access$logout(this$0, context);
        } else if ($multiFactorRequired) {
            ErrorDialogActivity.access$restartApp(this$0);
        } else {
            this$0.finish();
        }
    }

    public final AlertDialog invoke(final MaterialAlertDialogBuilder $this$buildDialog) {
        Intrinsics.checkNotNullParameter($this$buildDialog, "$this$buildDialog");
        // Unlike the upload alert builders, which only create their dialog, this one calls show()
        // and returns the shown dialog.
        AlertDialog alertDialogShow = $this$buildDialog.setMessage(this.$message).setPositiveButton(this.$buttonTextRes, (dialogInterface, i) -> invoke$onPositiveClick(this.$sessionOrLoginError, this.this$0, $this$buildDialog, this.$multiFactorRequired, dialogInterface, i)).show();
        Intrinsics.checkNotNullExpressionValue(alertDialogShow, "show(...)");
        return alertDialogShow;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((MaterialAlertDialogBuilder) o);
    }
}
