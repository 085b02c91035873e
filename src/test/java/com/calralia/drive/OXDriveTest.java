package com.calralia.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OXDriveTest {

    @Test
    public void manifestStartsTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, OXDrive.getInstance());
        assertSame(app, OXDrive.Companion.getContext());
        assertEquals("4.0.6", OXDrive.getInstance().getVersionName());
    }
}
