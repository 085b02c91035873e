package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calralia.drive.DriveSettings;
import com.calralia.drive.OXDrive;
import com.calralia.drive.config.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void aSettingWrittenIsReadBackUnderItsReadersNames() {
        String url = "com.calralia.drive.model.Settings.mServerBaseUrl";
        AppSettings.put$default(AppSettings.INSTANCE, url, "http://127.0.0.1:8080/", null, 4, null);
        assertEquals("http://127.0.0.1:8080/", AppSettings.getString$default(AppSettings.INSTANCE, url, null, 2, null));
        assertEquals("http://127.0.0.1:8080/", AppConfig.SessionPrefs.getServer());
        assertEquals("http://127.0.0.1:8080/", OXDrive.getInstance().getPreferences().getString(url, null));
        assertTrue(AppSettings.INSTANCE.isServerConfigured());

        AppSettings.setInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mSortOrderPhoto", 2, null, 4, null);
        assertEquals(2, AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mSortOrderPhoto", -3));

        DriveSettings.setCellularTransferEnabled(false);
        assertTrue(AppSettings.getBoolean$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mSyncOnlyInWifi", false, 2, null));

        AppSettings.INSTANCE.clear();
        assertFalse(AppSettings.INSTANCE.isServerConfigured());
        assertEquals(-3, AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mSortOrderPhoto", -3));
    }
}
