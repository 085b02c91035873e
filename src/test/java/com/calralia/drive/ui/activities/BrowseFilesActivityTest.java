package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calralia.drive.provider.DatabaseContentProvider;
import com.calralia.drive.security.Connector;
import com.calralia.drive.security.Credentials;
import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherService;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.network.ApiResponse;
import app.network.NetworkClient;
import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BrowseFilesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsThePrivateFolderAndExitsOnTheSecondBackWithinTwoSeconds() throws Exception {
        DriveStubServer server = new DriveStubServer();
        AppSettings.INSTANCE.put("com.calralia.drive.model.Settings.mServerBaseUrl", server.start());
        NetworkClient.initClients();
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.calralia.drive.vanilla");
        connect();
        server.putFile("anton", "/report.txt", "from server".getBytes(StandardCharsets.UTF_8));
        sync();

        Intent intent = new Intent(app, BrowseFilesActivity.class);
        assertEquals(BrowseFilesActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
        assertEquals("report.txt", list.getAdapter().getItem(0));

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.oxdrive_confirm_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse("a Back after two seconds only warns again", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        server.stop();
    }

    private void connect() {
        Credentials credentials = Credentials.fromIntent(new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anton")
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.calralia.drive.vanilla"));
        credentials.encryptPassword("secret");
        boolean[] done = new boolean[1];
        Connector.getInstance().connect(credentials, new Connector.ConnectCallback() {
            @Override
            public void onConnected(Session session) {
                done[0] = true;
            }

            @Override
            public void onFailed(ApiResponse response) {
                throw new AssertionError(String.valueOf(response.getError()));
            }
        });
        await(() -> done[0]);
    }

    private void sync() {
        shadowOf(app).clearBroadcastIntents();
        DispatcherService.requestSync(app);
        Robolectric.buildService(DispatcherService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getAction().endsWith("SYNC_COMPLETED")));
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
