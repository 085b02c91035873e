package com.calralia.drive.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calralia.drive.provider.DatabaseContentProvider;
import com.calralia.drive.security.Connector;
import com.calralia.drive.security.Credentials;
import com.calralia.drive.security.Session;
import com.calralia.drive.stub.DriveStubServer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiResponse;
import app.network.NetworkClient;
import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class DispatcherServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void syncUploadsAndDownloadsChangedFilesAndBroadcastsStartAndEnd() throws Exception {
        DriveStubServer server = new DriveStubServer();
        signIn(server);
        File local = Session.getInstance().getDocumentsFolder();
        server.putFile("anton", "/remote.txt", bytes("from server"));
        FileUtils.writeStringToFile(new File(local, "local.txt"), "from device", StandardCharsets.UTF_8);

        assertEquals(List.of("SYNC_STARTED", "SYNC_COMPLETED"), sync());
        assertArrayEquals(bytes("from device"), server.fileContent("anton", "/local.txt"));
        assertEquals("from server", FileUtils.readFileToString(new File(local, "remote.txt"), StandardCharsets.UTF_8));

        server.putFile("anton", "/local.txt", bytes("changed on the server"));
        FileUtils.writeStringToFile(new File(local, "remote.txt"), "changed on the device", StandardCharsets.UTF_8);
        sync();
        assertArrayEquals(bytes("changed on the device"), server.fileContent("anton", "/remote.txt"));
        assertEquals("changed on the server", FileUtils.readFileToString(new File(local, "local.txt"), StandardCharsets.UTF_8));
        server.stop();
    }

    @Test
    public void aSyncWithoutTheSessionsIdentifiersEndsOnce() throws Exception {
        // An earlier test's session is dropped: the stored one has no identifiers.
        java.lang.reflect.Field instance = Session.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(List.of("SYNC_STARTED", "SYNC_COMPLETED"), sync());
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Starts [server] as the app's server and signs in as anton (the ORM database set up first). */
    public static void signIn(DriveStubServer server) throws Exception {
        AppSettings.INSTANCE.put("com.calralia.drive.model.Settings.mServerBaseUrl", server.start());
        NetworkClient.initClients();
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.calralia.drive.vanilla");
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

    /** Sends a sync to the service and runs it; the sync broadcasts (their action names) it sent. */
    public static List<String> sync() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.clearBroadcastIntents();
        DispatcherService.requestSync(app);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(DispatcherService.class, shadowApp.getNextStartedService()).create().startCommand(0, 1);
        List<String> actions = new ArrayList<>();
        await(() -> {
            actions.clear();
            for (Intent intent : new ArrayList<>(shadowApp.getBroadcastIntents())) { // a copy: the worker thread adds to it
                actions.add(intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
            }
            return actions.contains("SYNC_COMPLETED");
        });
        // The worker thread posts the completed broadcast's delivery: let it reach the receiver before the next sync.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        return actions;
    }

    /**
     * Runs the sync that an action of the app asked for (the service it started), until the service ended it and its
     * SYNC_COMPLETED reached the receiver (Robolectric gives an ordered broadcast's result to the one receiver when it
     * is sent, so a next sync's SYNC_STARTED sent before that delivery would take its place). A test runs this sync
     * rather than asking for another.
     */
    public static void runRequestedSync() {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> shadowApp.peekNextStartedService() != null);
        DispatcherService service = Robolectric.buildService(DispatcherService.class, shadowApp.getNextStartedService())
                .create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(java.util.function.BooleanSupplier condition) {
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
