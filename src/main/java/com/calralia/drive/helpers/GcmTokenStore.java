package com.calralia.drive.helpers;

import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.GCMDeviceToken;

/** The push token of this device, stored per user (GCMDeviceToken). */
public final class GcmTokenStore {
  private GcmTokenStore() {
  }

  /** Stores [token] for the signed-in user, unless it is stored already. */
  public static void save(String token) {
    GCMDeviceToken stored = find(token);
    if (stored == null) {
      new GCMDeviceToken(token).save();
    } else if (stored.isExpired()) {
      stored.setExpired(false);
      stored.save();
    }
  }

  /** The push service dropped [token]: its record expires. */
  public static void remove(String token) {
    GCMDeviceToken stored = find(token);
    if (stored != null) {
      stored.setExpired(true);
      stored.save();
    }
  }

  private static GCMDeviceToken find(String token) {
    return new Select().from(GCMDeviceToken.class).where("DeviceToken = ?", token).executeSingle();
  }
}
