package app.upgrade;

import static org.junit.Assert.assertEquals;

import app.settings.AppSettings;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeRunnerTest {

    @Test
    public void upgradeRunsOnStart() {
        assertEquals(8017030, AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mAppVersionCode", 0));
        assertEquals(1, AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mPreferencesVersion", 0));
    }

    @Test(expected = IllegalStateException.class)
    public void missingUpgradeStepsThrow() {
        new AppUpgrades(() -> true).upgradeFrom(1, 3, Collections.emptyList());
    }
}
