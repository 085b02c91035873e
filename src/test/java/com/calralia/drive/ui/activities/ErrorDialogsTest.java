package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;

import app.bottomsheet.AppError;
import app.network.ApiPaths;
import app.network.ApiResponse;
import app.settings.AppSettings;
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity;
import com.calralia.drive.ui.activities.dialogs.VersionErrorDialogActivity;
import events.SyncEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {

    @After
    public void clearBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static AppError error(Integer httpCode, String code, String category) {
        return new AppError(new ApiResponse.FileOperationEvent(httpCode, null, null, category, "failed", code, null));
    }

    @Test
    public void sessionErrorOnTheBusShowsTheDialogWhoseButtonLogsOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(error(401, ApiPaths.ERROR_SESSION_EXPIRED, ApiPaths.CATEGORY_SESSION));
        Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorDialogActivity.class.getName(), shown.getComponent().getClassName());

        AppSettings.INSTANCE.setString("com.calralia.drive.model.Settings.mServerBaseUrl", "http://drive.test");
        ErrorDialogActivity dialog = Robolectric.buildActivity(ErrorDialogActivity.class, shown).setup().get();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LogoutActivity.class.getName(), Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSettings.INSTANCE.isServerConfigured());
    }

    @Test
    public void versionErrorOfTheServerShowsTheVersionDialog() {
        EventBus.getDefault().postSticky(new SyncEvent("root", error(400, "DRV-0028", null)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VersionErrorDialogActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(VersionErrorDialogActivity.VersionError.UPDATE, shown.getSerializableExtra("EXTRA_TYPE"));
    }
}
