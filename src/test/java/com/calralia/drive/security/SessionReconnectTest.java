package com.calralia.drive.security;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.session.SessionManager;
import com.calralia.drive.stub.DriveStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiResponse;

@RunWith(RobolectricTestRunner.class)
public class SessionReconnectTest {

    @Test
    public void aLostSessionReconnectsWithTheStoredPassword() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        Session session = Session.getInstance();
        Credentials stored = Credentials.fromIntent(new android.content.Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, session.getAccountName()));
        stored.encryptPassword("secret");
        AccountManager.get(RuntimeEnvironment.getApplication())
                .addAccountExplicitly(session.getAccount(), stored.getPassword(), null);
        String lost = SessionManager.getInstance().getSessionId();
        SessionManager.getInstance().clear();

        Session[] connected = new Session[1];
        session.connect(new Connector.ConnectCallback() {
            @Override
            public void onConnected(Session session) {
                connected[0] = session;
            }

            @Override
            public void onFailed(ApiResponse response) {
                throw new AssertionError(String.valueOf(response.getError()));
            }
        });
        DispatcherServiceTest.await(() -> connected[0] != null);
        assertSame(connected[0], Session.getInstance());
        assertNotNull(SessionManager.getInstance().getSessionId());
        assertNotEquals(lost, SessionManager.getInstance().getSessionId());
        assertNotNull(Session.getInstance().getInfoStoreId());
        server.stop();
    }
}
