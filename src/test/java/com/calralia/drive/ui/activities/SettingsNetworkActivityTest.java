package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import app.settings.AppSettings;
import com.calralia.drive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsNetworkActivityTest {

    @Test
    public void mobileDataOffIsStoredAsWifiOnlyAndShownAgain() {
        ActivityController<SettingsNetworkActivity> first = Robolectric.buildActivity(SettingsNetworkActivity.class).setup();
        CompoundButton cellular = first.get().findViewById(R.id.settings_network_transfer_cellular);
        assertTrue(cellular.isChecked());
        cellular.performClick();
        assertFalse(first.get().findViewById(R.id.settings_network_transfer_roaming).isEnabled());
        first.pause().stop().destroy();
        assertTrue(AppSettings.INSTANCE.getBoolean("com.calralia.drive.model.Settings.mSyncOnlyInWifi"));

        SettingsNetworkActivity again = Robolectric.buildActivity(SettingsNetworkActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.settings_network_transfer_cellular)).isChecked());
        assertFalse(again.findViewById(R.id.settings_network_transfer_roaming).isEnabled());
    }
}
