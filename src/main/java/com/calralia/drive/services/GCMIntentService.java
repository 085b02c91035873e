package com.calralia.drive.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gcm.GCMRegistrar;
import logging.Logger;
import com.calralia.drive.helpers.DriveHelper;
import com.calralia.drive.helpers.GcmTokenStore;
import com.calralia.drive.model.entities.ICommand;

/**
 * Receives push callbacks for the drive: each push triggers a sync if allowed, and registration or
 * token changes are stored and passed to a one-time handler.
 */
public class GCMIntentService extends com.google.android.gcm.GCMBaseIntentService {

    /**
     * Static fields are shared by every instance and by register. A later register call replaces
     * the callback of an earlier one.
     */
    private static String lastError;
    private static Handler callback;
    private static int resultArg;

    public GCMIntentService() {
        // The same sender id is passed to the registration call in register.
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Register the device for push notifications. When the registration
     * completes a message with {@code 0} as {@code msg.what} and a instance of
     * {@link String} as {@code msg.obj} is passed to the callback handler for
     * successful registrations, {@code -1} and an error string otherwise. In
     * addition the value of {@code arg1} is set to the value of
     * {@code resultArg}.
     *
     * @param context The context.
     * @param callback The handler.
     * @param resultArg The value for {@code msg.arg1}.
     * @return The device registration id (device token), an empty string if
     *         the registration was started, or {@code null}.
     */
    public static String register(final Context context, final Handler callback, final int resultArg) {
        GCMIntentService.callback = callback;
        GCMIntentService.resultArg = resultArg;

        String token = null;
        try {
            if (!GCMIntentService.hasGoogleAccount(context)) {
                return null;
            }

            GCMRegistrar.checkDevice(context);
            GCMRegistrar.checkManifest(context);

            // An empty token means the device is not registered yet. Registration then finishes
            // asynchronously, and the empty string is returned to the caller.
            token = GCMRegistrar.getRegistrationId(context);
            if (token.equals("")) {
                Logger.warn(GCMIntentService.class, "Register device with GCM service");
                GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
            } else {
                GcmTokenStore.save(token);
            }
        } catch (final Exception e) {
            Logger.error(GCMIntentService.class, e);
            try {
                // On any failure these calls are tried as cleanup, and errors they raise are
                // ignored, so register never throws.
                GCMRegistrar.unregister(context);
                GCMRegistrar.onDestroy(context);
            } catch (final Exception e2) {
                // Ignore
            }
        }

        return token;
    }

    /**
     * Delivers at most one message per register call: the callback is cleared after use. A push
     * message uses code 2 and an unregister uses code 1, neither of which is covered by the
     * register doc.
     */
    private void sendResult(final int code, final Object result) {
        if (GCMIntentService.callback != null) {
            final Message msg = GCMIntentService.callback.obtainMessage();
            msg.what = code;
            msg.obj = result;
            msg.arg1 = GCMIntentService.resultArg;
            GCMIntentService.callback.sendMessage(msg);
            GCMIntentService.callback = null;
            GCMIntentService.resultArg = 0;
        }
    }

    /**
     * Checks whether a Google account is configured on the device.
     *
     * @param context The context.
     * @return {@code true} if there is at least one Google account configured, {@code false} otherwise.
     */
    private static boolean hasGoogleAccount(final Context context) {
        final AccountManager mgr = AccountManager.get(context);
        final Account[] accounts = mgr.getAccountsByType("com.google");
        // Without a Google account, register returns null and makes no registration attempt.
        return accounts.length >= 1;
    }

    private void syncIfAllowed(final Context context) {
        // Passing a null command checks only whether syncing is allowed in general.
        if (DriveHelper.isSyncAllowed(context, (ICommand)null)) {
            DispatcherService.requestSync(context);
        }
    }

    @Override
    protected void onMessage(final Context context, final Intent intent) {
        Logger.verbose(this, "Push notification via GCM received.");
        lastError = null;
        sendResult(2, intent);
        syncIfAllowed(context);
    }

    @Override
    protected void onError(final Context context, final String errorId) {
        Logger.warn(GCMIntentService.class, "GCM error %s", errorId);
        lastError = errorId;
        sendResult(-1, errorId);
    }

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
        Logger.warn(GCMIntentService.class, "GCM device token received: %s", registrationId);
        lastError = null;
        GcmTokenStore.save(registrationId);
        sendResult(0, registrationId);
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId) {
        Logger.warn(GCMIntentService.class, "GCM device token unregistered: %s", registrationId);
        lastError = null;
        GcmTokenStore.remove(registrationId);
        sendResult(1, registrationId);
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        // A null intent is ignored and not passed to the superclass, which would otherwise receive
        // it.
        if (intent != null) {
            super.onStart(intent, startId);
        }
    }

}
