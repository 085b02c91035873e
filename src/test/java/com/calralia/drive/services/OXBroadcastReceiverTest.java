package com.calralia.drive.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.security.Session;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.vanilla.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OXBroadcastReceiverTest {

    @Test
    public void syncBroadcastsBecomeNotificationsThatOpenTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        File file = new File(Session.getInstance().getDocumentsFolder(), "a.txt");
        FileUtils.writeStringToFile(file, "text", StandardCharsets.UTF_8);
        new FileInfo(file).save();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new OXBroadcastReceiver().onReceive(app, syncBroadcast(app, "SYNC_STARTED"));
        Notification started = shadowOf(manager).getNotification(R.id.notification_sync);
        assertEquals(app.getString(R.string.notification_sync_title), shadowOf(started).getContentTitle());
        Intent tap = shadowOf(started.contentIntent).getSavedIntent();
        assertEquals(BrowseFilesActivity.class.getName(), tap.getComponent().getClassName());
        BrowseFilesActivity browser = Robolectric.buildActivity(BrowseFilesActivity.class, tap).setup().get();
        ListView list = findList(browser.findViewById(R.id.drawer_content));
        assertEquals("a.txt", list.getAdapter().getItem(0));

        new OXBroadcastReceiver().onReceive(app, syncBroadcast(app, "SYNC_COMPLETED"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        server.stop();
    }

    private static Intent syncBroadcast(Context context, String action) {
        return new Intent("com.calralia.drive.intent.Action." + action)
                .putExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME", context.getPackageName());
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView || !(view instanceof android.view.ViewGroup)) {
            return view instanceof ListView ? (ListView) view : null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView list = findList(group.getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
