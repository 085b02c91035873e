package com.calralia.drive.security;

import com.calralia.drive.OXDrive;
import com.calralia.drive.net.responses.AuthToken;
import com.calralia.drive.net.responses.RootFolder;
import com.calralia.drive.net.responses.RootFolders;
import com.calralia.drive.net.responses.handlers.ConfigResponseWrapperHandler;
import com.calralia.drive.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

import app.log.ExportStore;
import app.mfa.MfaInfo;
import app.root.RootIds;
import app.root.RootType;
import app.network.ApiResponse;
import app.network.ExportQueue;
import app.network.NetworkClient;
import app.settings.AppSettings;
import events.MultiFactorEvent;

/**
 * Opens the session of a Session: a login with the account's password on the stored server, or the check of a
 * session that a web sign-in left as cookies.
 */
public final class Connector {
    private static final Connector instance = new Connector();

    /** Told on the main thread whether the session is open. */
    public interface ConnectCallback {
        void onConnected(Session session);

        void onFailed(ApiResponse response);
    }

    private Connector() {
    }

    public static Connector getInstance() {
        return instance;
    }

    /** Drops the session of an earlier connection. */
    public void reset() {
        SessionManager.getInstance().clear();
    }

    /**
     * Logs in with the password of [credentials]; the session the server opens becomes the current Session. An
     * account with a second factor fails here and the code screen is asked for (MultiFactorEvent).
     */
    public void connect(Credentials credentials, ConnectCallback callback) {
        String server = AppSettings.getString$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mServerBaseUrl", null, 2, null);
        app.account.Credentials login = new app.account.Credentials(server, credentials.getAccountName(), credentials.decryptPassword());
        ExportQueue.login(login, response -> {
            if (response.getResult() instanceof AuthToken) {
                Session session = new Session(credentials);
                session.applyResponse((AuthToken) response.getResult());
                // The root folders name the drive's private folder, the session's infostore id.
                ExportQueue.fetchPrivateData(ExportStore.queue.getContext(), null, roots -> {
                    if (roots.getResult() instanceof RootFolders) {
                        RootIds.INSTANCE.store((RootFolders) roots.getResult());
                        for (RootFolder folder : ((RootFolders) roots.getResult()).getFolders()) {
                            if (folder.getId().equals(RootIds.idFor(RootType.Private))) {
                                session.applyInfoStoreId(folder);
                            }
                        }
                    }
                    Session.setInstance(session);
                    fetchSettings(() -> callback.onConnected(session));
                });
            } else {
                if (response.getResult() instanceof MfaInfo) {
                    EventBus.getDefault().post(new MultiFactorEvent());
                }
                callback.onFailed(response);
            }
        });
    }

    /**
     * The session the app's login opened (SessionManager) gets the drive's folders as {@link #connect} gives them:
     * the root folders are stored and the private one becomes the session's infostore id, and the server's settings
     * are stored; then [done] runs.
     */
    public void attach(Runnable done) {
        ExportQueue.fetchPrivateData(ExportStore.queue.getContext(), null, roots -> {
            if (roots.getResult() instanceof RootFolders) {
                RootIds.INSTANCE.store((RootFolders) roots.getResult());
                OXDrive.getInstance().getPreferences().edit().putString(
                        "com.calralia.drive.model.security.SessionManager.mInfoStoreId", RootIds.idFor(RootType.Private)).apply();
                Session.reload();
            }
            fetchSettings(done);
        });
    }

    /**
     * The server's settings are stored for the session (ConfigResponseWrapperHandler: its API version and
     * capabilities, which the share actions ask for, quota, folder names); then [done] runs.
     */
    private static void fetchSettings(Runnable done) {
        ExportQueue.fetchServerSettings(ExportStore.queue.getContext(), settings -> {
            settings.handle(new ConfigResponseWrapperHandler());
            done.run();
        });
    }

    /** Checks the session that a web sign-in on [serverUrl] left in [rawCookies]; the cookies go with every call. */
    public void connect(String serverUrl, String rawCookies, ConnectCallback callback) {
        if (rawCookies != null) {
            NetworkClient.instance.getHeaders().put("Cookie", rawCookies);
        }
        ExportQueue.fetchAccountInfo(ExportStore.queue.getContext(), response -> {
            if (response.isSuccessful()) {
                callback.onConnected(Session.getInstance());
            } else {
                callback.onFailed(response);
            }
        });
    }
}
