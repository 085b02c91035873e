package com.calralia.drive.auth;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** User name and password of an AccountManager login; the user name may come with the request. */
public class Credentials implements Parcelable {
    private String username;
    private String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** The account the request names (for a new account none). */
    public static Credentials fromIntent(Intent intent) {
        return new Credentials(intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), null);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The password stays out of saved state. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Credentials> CREATOR = new Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel source) {
            return new Credentials(source.readString(), null);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };
}
