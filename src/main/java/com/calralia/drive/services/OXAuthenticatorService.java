/*
 * Hands the system a fresh AccountAuthenticator binder each time the service is bound.
 */
package com.calralia.drive.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calralia.drive.account.AccountAuthenticator;

public class OXAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
