package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseFilesActivityTest {

    @Test
    public void exitsOnlyOnASecondBackWithinTwoSeconds() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseFilesActivity.class);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.oxdrive_confirm_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse("a Back after two seconds only warns again", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
