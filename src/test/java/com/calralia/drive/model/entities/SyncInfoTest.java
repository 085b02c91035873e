package com.calralia.drive.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.calralia.drive.vanilla.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SyncInfoTest {

    @Test
    public void sendBroadcastsTheSyncPausedNoticeLocally() {
        Context context = RuntimeEnvironment.getApplication();
        SyncInfo[] received = new SyncInfo[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = intent.getParcelableExtra("com.calralia.drive.intent.Extra.SYNC_INFO");
            }
        }, new IntentFilter(SyncInfo.SYNC_INFO));
        SyncInfo.send(context, 7, true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.string.notification_sync_paused_title, received[0].titleResId);
        assertEquals(7, received[0].messageResId);
        assertTrue(received[0].forceable);
    }
}
