/*
 * Click handler that asks the view model to show a confirmation dialog about a group of versions
 * and then hides the sheet. BottomSheetContent builds it with the versions returned by versionsOf
 * and their names joined with commas.
 */
package com.calralia.drive.ui.activities;

import components.SheetState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import viewmodel.VersionsViewModel;

final class ShareVersionsAction extends Lambda implements Function0 {
    final String allNames;
    final SheetState sheetState;
    final List versions;
    final VersionsActivity versionsActivity;

    ShareVersionsAction(List list, VersionsActivity versionsActivity, String str, SheetState sheetState) {
        super(0);
        this.versions = list;
        this.versionsActivity = versionsActivity;
        this.allNames = str;
        this.sheetState = sheetState;
    }

    public final void perform() {
        // The message resource depends on the count: exactly one version takes the first, any
        // other size, including zero, the second.
        int message = this.versions.size() == 1 ? 2131952731 : 2131952730;
        VersionsViewModel viewModelOf = VersionsActivity.getViewModelOf(this.versionsActivity);
        String string = this.versionsActivity.getString(2131952732);
        String string2 = this.versionsActivity.getString(message, new Object[]{this.allNames});
        String string3 = this.versionsActivity.getString(2131951821);
        // Title, the message formatted with allNames and the button text go to the view model with
        // true as the last argument, where the single-version delete action passes false.
        viewModelOf.showDialog(string, string2, string3, true);
        SheetState.hide$default(this.sheetState, false, null, 2, null);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
