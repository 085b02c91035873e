package com.calralia.drive;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.calralia.drive.services.GCMIntentService;

/**
 * Receive GCM broadcasts, reroute them to our {@link GCMIntentService}.
 */
public class GcmBroadcastReceiver extends GCMBroadcastReceiver {

    /**
     * The base receiver asks for the service class by name, so the GCM intents it receives are
     * handed to GCMIntentService instead of a default name.
     */
    @Override
    protected String getGCMIntentServiceClassName(final Context context) {
        return GCMIntentService.class.getName();
    }
}
