package com.calralia.drive.security;

import android.content.Context;

import app.account.AccountInfo;

/** The AccountManager account type and auth token type of the app's accounts, from its account descriptor. */
final class AccountStorage {
    private static AccountStorage instance;
    private final AccountInfo info = AccountInfo.Companion.create();

    private AccountStorage() {
    }

    static synchronized AccountStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStorage();
        }
        return instance;
    }

    String getAccountType() {
        return info.getType();
    }

    AuthTokenType getAuthTokenType() {
        return new AuthTokenType(info.getAuthTokenType());
    }

    static final class AuthTokenType {
        private final String name;

        AuthTokenType(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }
    }
}
