package com.calralia.drive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

/** The app's broadcast receivers: each broadcast is logged, and {@link #isAction} tells its action. */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(this, "received %s", intent);
    }

    protected static boolean isAction(Intent intent, String action) {
        return intent != null && action.equals(intent.getAction());
    }
}
