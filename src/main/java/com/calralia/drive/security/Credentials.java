package com.calralia.drive.security;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calralia.core.crypto.Crypto;
import com.calralia.drive.OXDrive;
import com.calralia.drive.net.responses.AuthToken;
import com.calralia.drive.ui.activities.LoginActivity;

/**
 * Container carrying credential data to pass around, e.g. via intents and bundles.
 * The password is kept in encrypted form.
 * Static methods are available to create credentials from intents and bundles.
 */
public class Credentials implements Parcelable {


    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator<Credentials> CREATOR = new CredentialsCreator();

    private String accountName;
    private String accountType;
    private String authTokenType;
    private boolean addNewAccount;
    private AccountAuthenticatorResponse authenticatorResponse;
    private String password;
    private String authToken;

    /**
     * Private constructor to instantiate and configure an empty, fresh object.
     */
    private Credentials() {
        // prevent instantiation
    }

    /**
     * Creates new credentials from parceled account information.
     *
     * @param in A parcel holding the details of a particular account
     */
    private Credentials(Parcel in) {
        // The read order here must match writeToParcel field for field; adding, removing or
        // reordering a field on one side only shifts every later value.
        this.accountName = in.readString();
        this.accountType = in.readString();
        this.authTokenType = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false, since it is written with
        // writeByte.
        this.addNewAccount = in.readByte() != 0;
        // The response is read with readValue because writeValue wrote it, which also allows a
        // null response to survive the round trip.
        this.authenticatorResponse = (AccountAuthenticatorResponse) in.readValue(AccountAuthenticatorResponse.class.getClassLoader());
        this.password = in.readString();
        this.authToken = in.readString();
    }

    /**
     * Creates new credentials containing the specified account information.
     *
     * @param accountName The account name
     * @param accountType The account type
     * @param accountAuthTokenType The account's auth token type
     * @param accountAuthenticatorResponse The AccountAuthenticatorResponse
     */
    Credentials(String accountName, String accountType, String accountAuthTokenType, AccountAuthenticatorResponse accountAuthenticatorResponse) {
        // The addNewAccount flag is left false and no password or token is set; callers add these
        // afterwards through the setters.
        this.accountName = accountName;
        this.accountType = accountType;
        this.authTokenType = accountAuthTokenType;
        this.authenticatorResponse = accountAuthenticatorResponse;
    }

    /**
     * Extracts the credential data from an intent.
     *
     * @param intent The intent
     * @return The according Credentials instance
     */
    public static Credentials fromIntent(Intent intent) {
        Credentials credentials = new Credentials();
        credentials.accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        credentials.accountType = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        // These two custom keys must stay identical to the ones used in fromBundle, toIntent and
        // toBundle, or values silently come back as null or false.
        credentials.authTokenType = intent.getStringExtra("com.calralia.drive.intent.Extra.ACCOUNT_AUTH_TOKEN_TYPE");
        credentials.addNewAccount = intent.getBooleanExtra("com.calralia.drive.intent.Extra.ADD_NEW_ACCOUNT", false);
        // The response may be absent, in which case the field is null and nothing can be reported
        // back through it.
        credentials.authenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // The password extra is expected to be in encrypted form already; it is stored without
        // encrypting it again.
        credentials.password = intent.getStringExtra(AccountManager.KEY_PASSWORD);
        credentials.authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        return credentials;
    }

    /**
     * Extracts the credential data from a bundle.
     *
     * @param bundle The bundle
     * @return The according Credentials instance
     */
    static Credentials fromBundle(Bundle bundle) {
        Credentials credentials = new Credentials();
        credentials.accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
        credentials.accountType = bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);
        credentials.authTokenType = bundle.getString("com.calralia.drive.intent.Extra.ACCOUNT_AUTH_TOKEN_TYPE");
        credentials.addNewAccount = bundle.getBoolean("com.calralia.drive.intent.Extra.ADD_NEW_ACCOUNT", false);
        credentials.authenticatorResponse = bundle.getParcelable(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        credentials.password = bundle.getString(AccountManager.KEY_PASSWORD);
        credentials.authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
        return credentials;
    }

    /**
     * Gets an intent to invoke the {@link LoginActivity}, decorated with the data of the credentials.
     *
     * @param context The context
     * @return An intent
     */
    Intent toIntent(Context context) {
        // The resulting intent carries exactly the keys fromIntent reads, so the login screen can
        // rebuild an equal instance from it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra("com.calralia.drive.intent.Extra.ACCOUNT_AUTH_TOKEN_TYPE", authTokenType);
        intent.putExtra("com.calralia.drive.intent.Extra.ADD_NEW_ACCOUNT", addNewAccount);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, authenticatorResponse);
        intent.putExtra(AccountManager.KEY_PASSWORD, password);
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        return intent;
    }

    /**
     * Gets the account name.
     *
     * @return the accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /** The account name, under the name the login form uses. */
    public String getUsername() {
        return getAccountName();
    }

    public void setUsername(String username) {
        setAccountName(username);
    }

    /**
     * Encrypts the data of the supplied server response with the account name and stores it as auth token.
     *
     * @param response The server response
     */
    void encryptToken(AuthToken response) {
        // The account name is the encryption key, so it must be set before this call and unchanged
        // when decryptToken runs later.
        this.authToken = Crypto.encrypt(response.toJson(), this.accountName);
    }

    /**
     * Sets the account name.
     *
     * @param accountName the accountName to set
     */
    public void setAccountName(String accountName) {
        // Only a real change of name marks the account as new; setting the same name again,
        // including null over null, leaves the flag untouched.
        if (false == TextUtils.equals(accountName, this.accountName)) {
            this.accountName = accountName;
            this.addNewAccount = true;
        }
    }

    /**
     * Sets the flag indicating whether the account is a new one.
     */
    void setAddNewAccount(boolean addNewAccount) {
        this.addNewAccount = addNewAccount;
    }

    /**
     * Gets the account type.
     *
     * @return the accountType
     */
    String getAccountType() {
        // The default is cached in the field, so later calls and toBundle see it; an empty type
        // never reaches the caller.
        if (TextUtils.isEmpty(accountType)) {
            /*
             * fall back to the default account type
             */
            accountType = AccountStorage.getInstance(OXDrive.getInstance()).getAccountType();
        }
        return accountType;
    }

    /**
     * Sets the password as is, without encrypting it.
     *
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the authentication token type.
     *
     * @return the authTokenType
     */
    String getAuthTokenType() {
        // Like the account type, the default is written back into the field on first use.
        if (TextUtils.isEmpty(this.authTokenType)) {
            /*
             * fall back to the default auth token type
             */
            this.authTokenType = AccountStorage.getInstance(OXDrive.getInstance()).getAuthTokenType().getName();
        }
        return authTokenType;
    }

    /**
     * Encrypts and stores the supplied password in the credential instance.
     *
     * @param password the raw password to set
     */
    public void encryptPassword(String password) {
        // Without an account name there is no key, so the password is dropped instead of being
        // stored unencrypted.
        if (null == password || TextUtils.isEmpty(this.accountName)) {
            this.password = null;
        } else {
            this.password = Crypto.encrypt(password, this.accountName);
        }
    }

    /**
     * Gets the encrypted password.
     *
     * @return the encrypted password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Sets the auth token.
     *
     * @param authToken The auth token
     */
    void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Decrypts the password for further usage and gets the password in raw form.
     *
     * @return the decrypted password
     */
    public String decryptPassword() {
        // Mirrors encryptPassword: with no password or no account name the result is null rather
        // than an attempt to decrypt.
        return null == this.password || TextUtils.isEmpty(this.accountName) ? null : Crypto.decrypt(this.password, this.accountName);
    }

    /**
     * Gets the addNewAccount flag.
     *
     * @return The flag
     */
    boolean isAddNewAccount() {
        return addNewAccount;
    }

    /**
     * Gets the auth token.
     *
     * @return The auth token
     */
    String getAuthToken() {
        return authToken;
    }

    /**
     * Decrypts the token for further usage and gets it's contained data in a {@link AuthToken} object.
     *
     * @return the decrypted token data
     */
    AuthToken decryptToken() {
        // Uses the current account name as key; if the name changed after encryptToken, the token
        // is decrypted with the wrong key.
        return AuthToken.fromJson(Crypto.decrypt(this.authToken, this.accountName));
    }

    /**
     * Gets a value indicating whether a password is set within the credentials, or not.
     *
     * @return <code>true</code> when a password is present, <code>false</code>, otherwise
     */
    boolean hasPassword() {
        return null != this.password;
    }

    /**
     * Gets a value indicating whether an auth token is set within the credentials, or not.
     *
     * @return <code>true</code> when an auth token is present, <code>false</code>, otherwise
     */
    boolean hasAuthToken() {
        // An empty string counts as no token here, whereas hasPassword treats only null as absent.
        return !TextUtils.isEmpty(this.authToken);
    }

    /**
     * Gets the credentials as bundle.
     *
     * @return The bundle
     */
    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, this.accountName);
        // The raw fields are written, so an empty type or token type is not replaced by the
        // defaults that the getters would apply.
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, this.accountType);
        bundle.putString("com.calralia.drive.intent.Extra.ACCOUNT_AUTH_TOKEN_TYPE", this.authTokenType);
        bundle.putBoolean("com.calralia.drive.intent.Extra.ADD_NEW_ACCOUNT", this.addNewAccount);
        bundle.putParcelable(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, this.authenticatorResponse);
        bundle.putString(AccountManager.KEY_PASSWORD, this.password);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, this.authToken);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly.
        dest.writeString(this.accountName);
        dest.writeString(this.accountType);
        dest.writeString(this.authTokenType);
        dest.writeByte((byte) (addNewAccount ? 1 : 0));
        dest.writeValue(authenticatorResponse);
        dest.writeString(this.password);
        dest.writeString(this.authToken);
    }

    private static class CredentialsCreator implements Parcelable.Creator<Credentials> {
        public Credentials createFromParcel(Parcel in) {
            return new Credentials(in);
        }

        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    }
}
