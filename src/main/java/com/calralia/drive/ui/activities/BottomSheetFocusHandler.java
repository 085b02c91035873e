package com.calralia.drive.ui.activities;

import androidx.compose.ui.focus.FocusRequester;

import com.calralia.drive.util.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Once the version sheet is shown: on devices worked by keys, the focus goes to its first item. */
final class BottomSheetFocusHandler extends Lambda implements Function0 {
    final FocusRequester focusRequester;
    final VersionsActivity activity;

    BottomSheetFocusHandler(FocusRequester focusRequester, VersionsActivity activity) {
        super(0);
        this.focusRequester = focusRequester;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (DeviceUtils.usesFocusNavigation(activity)) {
            focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
