/*
 * Describes a sync notice as resource ids for an icon, a title and a message, plus a forceable
 * flag, and delivers it as an in-process broadcast. The static send fixes the icon and title to
 * the sync-paused warning and varies only the message and the flag. The instance send wraps the
 * object in an Intent with the SYNC_INFO action, adding the sender's package name and the object
 * itself as extras. Parcel writing and reading must keep the same field order.
 */
package com.calralia.drive.model.entities;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.drive.vanilla.R;

public class SyncInfo implements Parcelable {

    public final static String SYNC_INFO = "com.calralia.drive.intent.Action.SYNC_INFO";

    @Override
    public int describeContents() {
        return 0;
    }

    private static class SyncInfoCreator implements Parcelable.Creator<SyncInfo> {

        @Override
        public SyncInfo createFromParcel(Parcel in) {
            return new SyncInfo(in);
        }

        @Override
        public SyncInfo[] newArray(int size) {
            return new SyncInfo[size];
        }
    }

    public static final Parcelable.Creator<SyncInfo> CREATOR = new SyncInfoCreator();

    public final int notificationIconResId;
    public final int titleResId;
    public final int messageResId;
    public final boolean forceable;


    private SyncInfo(Parcel in) {
        notificationIconResId = in.readInt();
        titleResId = in.readInt();
        messageResId = in.readInt();
        // Field order must match writeToParcel: three ints, then the flag as one byte, where any
        // nonzero byte reads as true.
        forceable = in.readByte() != 0;
    }

    public static SyncInfo fromParcel(Parcel in) {
        return new SyncInfo(in);

    }

    public static void send(Context context, int messageResId, boolean forceable) {
        new SyncInfo(R.drawable.ic_stat_alerts_and_states_warning, R.string.notification_sync_paused_title, messageResId, forceable).send(context);
    }

    private SyncInfo(int notificationIconResId, int titleResId, int messageResId, boolean forceable) {
        this.notificationIconResId = notificationIconResId;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.forceable = forceable;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationIconResId);
        dest.writeInt(titleResId);
        dest.writeInt(messageResId);
        dest.writeByte((byte) (forceable ? 1 : 0));
    }

    public void send(final Context context) {
        Intent info = new Intent(SyncInfo.SYNC_INFO);
        info.putExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME", context.getPackageName());
        info.putExtra("com.calralia.drive.intent.Extra.SYNC_INFO", this);
        // LocalBroadcastManager only reaches receivers registered in this process for the
        // SYNC_INFO action.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(info);
    }


}
