/*
 * Click handler for one row of the version list: it stores the row's version as the view model's
 * selection and sets the shared flag that makes Screen compose the bottom sheet.
 */
package com.calralia.drive.ui.activities;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.version.FileVersion;

final class VersionItemClick extends Lambda implements Function0 {
    final MutableState showActions;
    final VersionsActivity activity;
    final FileVersion version;

    VersionItemClick(VersionsActivity versionsActivity, FileVersion fileVersion, MutableState mutableState) {
        super(0);
        this.activity = versionsActivity;
        this.version = fileVersion;
        this.showActions = mutableState;
    }

    public final void perform() {
        VersionsActivity.getViewModelOf(this.activity).getVersionSelection().setValue(this.version);
        // This is the same MutableState that Screen checks before adding the sheet.
        this.showActions.setValue(Boolean.TRUE);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
