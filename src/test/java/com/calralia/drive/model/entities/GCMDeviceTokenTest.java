package com.calralia.drive.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMDeviceTokenTest {

    @Test
    public void tokensAreSavedSelectedAndDeletedThroughTheOrm() {
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .addModelClass(GCMDeviceToken.class).build());
        GCMDeviceToken first = new GCMDeviceToken("token-1");
        first.save();
        new GCMDeviceToken("token-2").save();
        first.setExpired(true);
        first.save();

        GCMDeviceToken loaded = new Select().from(GCMDeviceToken.class).where("DeviceToken = ?", "token-1").executeSingle();
        assertEquals(first.getId(), loaded.getId());
        assertTrue(loaded.isExpired());
        assertEquals(first.getDeviceTokenHashCode(), loaded.getDeviceTokenHashCode());
        assertEquals(1, new Select().from(GCMDeviceToken.class).where("Expired = ?", true).execute().size());

        loaded.delete();
        assertFalse(new Select().from(GCMDeviceToken.class).where("DeviceToken = ?", "token-1").exists());
        new Delete().from(GCMDeviceToken.class).where("Id <> ?", first.getId()).execute();
        assertEquals(0, new Select().from(GCMDeviceToken.class).execute().size());
    }
}
