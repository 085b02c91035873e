package com.calralia.drive.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calralia.drive.GcmBroadcastReceiver;
import com.calralia.drive.stub.DriveStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    @Test
    public void aPushMessageStartsASync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        ShadowApplication shadowApp = shadowOf(app);

        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE"));
        Intent push = shadowApp.getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);

        Intent[] sync = new Intent[1];
        DispatcherServiceTest.await(() -> (sync[0] = shadowApp.getNextStartedService()) != null);
        assertEquals(DispatcherService.class.getName(), sync[0].getComponent().getClassName());
        assertEquals("sync", sync[0].getAction());
        server.stop();
    }
}
