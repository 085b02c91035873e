/*
 * Stores a push device token as an ActiveAndroid row, together with the user it was registered for
 * and an expired flag. Equality and hashing use the token string alone, so tokens for different
 * users compare equal when the strings match. The hash of the token is worked out on first request
 * and cached on the instance.
 */
package com.calralia.drive.model.entities;

import com.calralia.drive.session.SessionManager;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import lib.common.util.hash.HashUtil;

import java.util.Locale;

@Table(name="GCMDeviceToken")
public class GCMDeviceToken extends Entity {
	
	@Column(name = "UserId", notNull = true)
	private String mUserId;
	@Column(name = "DeviceToken", notNull = true)
	private String mDeviceToken;
	@Column(name = "Expired", notNull = true)
	private boolean mIsExpired;
	
	/**
	 * Cache for getDeviceTokenHashCode; it is not a column, so it is recomputed for each loaded
	 * instance.
	 */
	private transient String mDeviceTokenHash;
	
	public GCMDeviceToken() {}

	/**
	 * The user id comes from the current session at construction time.
	 */
	public GCMDeviceToken(String deviceToken) {
		mUserId = SessionManager.getInstance().getUserId();
		mDeviceToken = deviceToken;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof GCMDeviceToken) {
			GCMDeviceToken other = (GCMDeviceToken)o;
			// Requires a non-null token; the user id and expired flag play no part.
			return mDeviceToken.equals(other.mDeviceToken);
		}
		return false;
	}

	public String getDeviceToken() {
		return mDeviceToken;
	}

	public String getDeviceTokenHashCode() {
		if (mDeviceTokenHash == null) {
			mDeviceTokenHash = HashUtil.hash(mDeviceToken);
		}
		return mDeviceTokenHash;
	}
	
	public String getUserId() {
		return mUserId;
	}
	
	@Override
	public int hashCode() {
		return mDeviceToken.hashCode();
	}
	
	public boolean isExpired() {
		return mIsExpired;
	}
	
	public void setExpired(boolean expired) {
		mIsExpired = expired;
		
		// Marks the row as changed on every call, even when the value stays the same.
		markAsChanged();
	}
	
	@Override
	public String toString() {
		// For example, user "u1" with token "t" that has expired prints "u1:t (1)".
		return String.format(Locale.ENGLISH, "%s:%s (%d)", mUserId, mDeviceToken, mIsExpired ? 1 : 0);
	}
	
}
