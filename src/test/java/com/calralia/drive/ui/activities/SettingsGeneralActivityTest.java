package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.model.FolderSizeOption;
import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsGeneralActivityTest {

    @Test
    public void togglesAndFolderSizeLimitAreStoredAndReadBack() {
        DriveSettings.setAutoSyncOnStartup(true);
        DriveSettings.setFolderSizeLimit(FolderSizeOption.NONE);
        ActivityController<SettingsGeneralActivity> first = Robolectric.buildActivity(SettingsGeneralActivity.class,
                new Intent().setClassName("com.calralia.drive.vanilla", SettingsGeneralActivity.class.getName())).setup();
        ((CompoundButton) first.get().findViewById(R.id.settings_general_auto_sync_on_startup)).performClick();
        ((Spinner) first.get().findViewById(R.id.settings_general_drive_folder_size_limit))
                .setSelection(FolderSizeOption.GB_1.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        SettingsGeneralActivity second = Robolectric.buildActivity(SettingsGeneralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DriveSettings.isAutoSyncOnStartup());
        assertFalse(((CompoundButton) second.findViewById(R.id.settings_general_auto_sync_on_startup)).isChecked());
        assertEquals(FolderSizeOption.GB_1, DriveSettings.getFolderSizeLimit());
        assertEquals(FolderSizeOption.GB_1.ordinal(),
                ((Spinner) second.findViewById(R.id.settings_general_drive_folder_size_limit)).getSelectedItemPosition());
    }
}
