/*
 * Click handler for the sheet's Open item: it hides the sheet and, when the view model holds a
 * download descriptor, launches the file action dialog with the open-version action for it.
 */
package com.calralia.drive.ui.activities;

import com.calralia.drive.ui.activities.dialogs.FileActionDialogActivity;
import com.calralia.drive.ui.activities.dialogs.InfostoreDownload;

import components.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenVersionAction extends Lambda implements Function0 {
    final SheetState sheetState;
    final VersionsActivity versionsActivity;

    OpenVersionAction(SheetState sheetState, VersionsActivity versionsActivity) {
        super(0);
        this.sheetState = sheetState;
        this.versionsActivity = versionsActivity;
    }

    public final void perform() {
        // The sheet is hidden first, even when no download exists and nothing is launched.
        SheetState.hide$default(this.sheetState, false, null, 2, null);
        InfostoreDownload infostoreDownload = VersionsActivity.getViewModelOf(this.versionsActivity).getInfostoreDownload();
        // A null download means the click only closes the sheet.
        if (infostoreDownload != null) {
            VersionsActivity versionsActivity = this.versionsActivity;
            FileActionDialogActivity.launcher.launch(versionsActivity, FileActionDialogActivity.FileAction.OPEN_VERSION, infostoreDownload);
        }
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
