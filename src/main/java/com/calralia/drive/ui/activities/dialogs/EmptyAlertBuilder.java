/*
 * Builds the confirmation dialog for the EMPTY warning, from the prepared message and two buttons
 * labelled by string resources. Both buttons end the activity through finishWith with the
 * warning's reason: positive with -1 (Activity.RESULT_OK), negative with 0
 * (Activity.RESULT_CANCELED). invoke only creates the dialog; showDialog shows it.
 */
package com.calralia.drive.ui.activities.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calralia.drive.ui.activities.dialogs.AutomaticUploadAlertDialogActivity.UploadWarning;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyAlertBuilder extends Lambda implements Function1 {

    /**
     * Captured when createDialog builds this function; read when invoke runs and again when a
     * button is clicked.
     */
    final String $message;
    final UploadWarning $this_buildDialog;
    final AutomaticUploadAlertDialogActivity this$0;

    EmptyAlertBuilder(String message, AutomaticUploadAlertDialogActivity automaticUploadAlertDialogActivity, UploadWarning uploadWarning) {
        super(1);
        this.$message = message;
        this.this$0 = automaticUploadAlertDialogActivity;
        this.$this_buildDialog = uploadWarning;
    }

    /**
     * Sends the same reason as the positive button, so only the result code tells the caller which
     * button was pressed.
     */
    private static final void invoke$onNegativeClick(AutomaticUploadAlertDialogActivity this$0, UploadWarning $this_buildDialog, DialogInterface p0, int p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_buildDialog, "$this_buildDialog");
        AutomaticUploadAlertDialogActivity.access$finishWith(this$0, $this_buildDialog.getReason(), 0);
    }

    private static final void invoke$onPositiveClick(AutomaticUploadAlertDialogActivity this$0, UploadWarning $this_buildDialog, DialogInterface p0, int p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_buildDialog, "$this_buildDialog");
        AutomaticUploadAlertDialogActivity.access$finishWith(this$0, $this_buildDialog.getReason(), -1);
    }

    /**
     * Receives the builder from buildDialog. The click lambdas capture the activity and the
     * warning, so every click passes the same reason back.
     */
    public final AlertDialog invoke(MaterialAlertDialogBuilder $this$buildDialog) {
        MaterialAlertDialogBuilder dialogBuilder = $this$buildDialog;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$buildDialog");
        $this$buildDialog.setMessage(this.$message);
        $this$buildDialog.setPositiveButton(2131952382, (dialogInterface, i) -> invoke$onPositiveClick(this.this$0, this.$this_buildDialog, dialogInterface, i));
        $this$buildDialog.setNegativeButton(2131952381, (dialogInterface, i) -> invoke$onNegativeClick(this.this$0, this.$this_buildDialog, dialogInterface, i));
        AlertDialog alertDialogCreate = $this$buildDialog.create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "create(...)");
        return alertDialogCreate;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((MaterialAlertDialogBuilder) o);
    }
}
