package com.calralia.drive.push;

import com.activeandroid.query.Select;
import com.calralia.drive.OXDrive;
import com.calralia.drive.model.entities.GCMDeviceToken;
import com.calralia.drive.session.SessionManager;
import com.google.android.gcm.GCMRegistrar;

/**
 * The push token of this device for the signed-in user: the push service's registration id, as stored
 * (GcmTokenStore) for the user and not expired. Push is enabled while there is such a token.
 */
public final class PushTokenHelper {
  private PushTokenHelper() {
  }

  public static boolean isEnabled() {
    return getToken() != null;
  }

  /** The stored token of the current registration, or null while the device is not registered for the user. */
  public static GCMDeviceToken getToken() {
    String registrationId = GCMRegistrar.getRegistrationId(OXDrive.getInstance());
    if (registrationId == null || registrationId.isEmpty()) {
      return null;
    }
    return new Select().from(GCMDeviceToken.class)
        .where("DeviceToken = ? AND UserId = ? AND Expired = 0", registrationId, SessionManager.getInstance().getUserId())
        .executeSingle();
  }
}
