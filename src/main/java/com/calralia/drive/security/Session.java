package com.calralia.drive.security;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calralia.core.preferences.PreferenceWriter;
import logging.Logger;
import com.calralia.drive.AppPreferences;
import com.calralia.drive.OXDrive;
import com.calralia.drive.files.FileUtils;
import com.calralia.drive.net.responses.RootFolder;
import com.calralia.drive.net.responses.AvailableModules;
import com.calralia.drive.net.responses.AuthToken;
import com.calralia.drive.model.module.Module;
import com.calralia.core.crypto.Crypto;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Stores and provides access to information about the authenticated HTTP session, e.g. the session cookie, the server URL, etc.
 */
public class Session implements Parcelable {


    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator<Session> CREATOR = new SessionCreator();
    private String accountName;
    private String accountType;
    private String authTokenType;
    private String sessionId;
    private String userId;
    private String infoStoreId;
    private File rootFolder;
    private File documentsFolder;
    private File cacheFolder;
    private File photostreamFolder;
    private String label;
    private Set<String> modules;
    private String authToken;


    /*
     * cached preferences
     */
    private String serverUrl;
    private String rawCookies;
    private static Session instance;

    /**
     * Constructor
     */
    private Session() {
    }

    /**
     * Constructor
     *
     * @param in The parcel to read from
     */
    private Session(Parcel in) {
        // Reads in the order writeToParcel writes; folders, modules, label, server URL and cookies
        // are not parcelled and come back null.
        this.accountName = in.readString();
        this.accountType = in.readString();
        this.authTokenType = in.readString();
        this.userId = in.readString();
        this.sessionId = in.readString();
        this.authToken = in.readString();
        this.infoStoreId = in.readString();
    }

    /**
     * Gets an account-based session instance based on the supplied credentials.
     *
     * @param credentials The user credentials
     */
    protected Session(Credentials credentials) {
        // Type and token type go through the Credentials getters, so empty values are replaced by
        // the stored defaults.
        super();
        this.accountName = credentials.getAccountName();
        this.accountType = credentials.getAccountType();
        this.authTokenType = credentials.getAuthTokenType();
    }

    /**
     * Gets a cookie-based HTTP session based on the supplied servlet session.
     *
     * @param serverURL The server URL
     * @param rawCookies The raw cookie
     */
    protected Session(String serverURL, String rawCookies) {
        this.serverUrl = serverURL;
        this.rawCookies = rawCookies;
    }

    /**
     * Gets the current active session.
     *
     * @return The session
     */
    public static Session getInstance() {
        // Lazily loaded and not synchronized; the first caller builds the instance from the saved
        // preferences.
        if (null == instance) {
            instance = loadFromPreferences();
        }
        return instance;
    }

    /**
     * Sets the current session.
     *
     * @param instance The corresponding session instance
     */
    protected static void setInstance(Session instance) {
        Session.instance = instance;
        // The new session is persisted immediately, so a later loadFromPreferences restores it.
        instance.saveToPreferences();
    }


    /**
     * Drops the current session, so the next {@link #getInstance()} reads the stored one (e.g. a session that the
     * app's login stored).
     */
    static void reload() {
        Session.instance = null;
    }

    /**
     * Gets a previously stored session from the app's preferences.
     *
     * @return The session data, or an empty and presumably invalid session so that requesting it's parameters will return <code>null</code>
     */
    private static Session loadFromPreferences() {
        Session session = new Session();
        SharedPreferences sp = OXDrive.getInstance().getPreferences();
        // Missing keys yield null, giving an empty session whose getters return null instead of
        // failing.
        session.accountName = sp.getString("com.calralia.drive.model.security.SessionManager.mAccountName", null);
        session.accountType = sp.getString("com.calralia.drive.model.security.SessionManager.mAccountType", null);
        session.authTokenType = sp.getString("com.calralia.drive.model.security.SessionManager.mAuthTokenType", null);
        session.serverUrl = sp.getString("com.calralia.drive.model.security.SessionManager.mServerUrl", null);
        session.rawCookies = sp.getString("com.calralia.drive.model.security.SessionManager.mRawCookies", null);
        session.sessionId = sp.getString("com.calralia.drive.model.security.SessionManager.mSessionId", null);
        session.authToken = sp.getString("com.calralia.drive.model.security.SessionManager.mAuthToken", null);
        // Identifiers default to an empty string, so hasIdentifiers is false until a server
        // response has set them.
        try {
            session.userId = sp.getString("com.calralia.drive.model.security.SessionManager.mUserId", "");
            session.infoStoreId = sp.getString("com.calralia.drive.model.security.SessionManager.mInfoStoreId", "");
        } catch (ClassCastException e) {
            /*
             * identifiers stored as longs are converted to strings
             */
            Logger.info(Session.class, "Converting UserId & InfoStoreId");
            // Older stored values are longs; reading them as strings throws, and a missing long
            // turns into the text "-1".
            session.userId = String.valueOf(sp.getLong("com.calralia.drive.model.security.SessionManager.mUserId", -1L));
            session.infoStoreId = String.valueOf(sp.getLong("com.calralia.drive.model.security.SessionManager.mInfoStoreId", -1L));
        }
        // A missing module set becomes an empty set, so supportsModule returns false for every
        // module.
        session.modules = sp.getStringSet("com.calralia.drive.model.security.SessionManager.mAvailableModules", Collections.<String>emptySet());
        /*
         * we don't store root and documents folder,they are just calculated by default
         */
        session.rootFolder = null;
        session.documentsFolder = null;
        return session;
    }

    /**
     * Saves the session data to the application's preferences.
     */
    private void saveToPreferences() {
        // The editor is committed asynchronously with apply, so the write may finish after this
        // method returns.
        SharedPreferences.Editor editor = OXDrive.getInstance().getPreferencesEditor();
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mAccountName", this.accountName);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mAccountType", this.accountType);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mAuthTokenType", this.authTokenType);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mServerUrl", this.serverUrl);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mRawCookies", this.rawCookies);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mSessionId", this.sessionId);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mAuthToken", this.authToken);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mUserId", this.userId);
        PreferenceWriter.putString(editor, "com.calralia.drive.model.security.SessionManager.mInfoStoreId", this.infoStoreId);
        // The module set is put directly rather than through PreferenceWriter.
        editor.putStringSet("com.calralia.drive.model.security.SessionManager.mAvailableModules", this.modules);
        editor.apply();
    }

    /**
     * Retrieves the stored password, if present.
     *
     * @return The password, or <code>null</code>, if no password is available
     */
    private String getStoredPassword() {
        Account account = this.getAccount();
        // Without both an account name and type no account can be built and the stored password is
        // null.
        return null == account ? null : AccountManager.get(OXDrive.getInstance()).getPassword(account);
    }

    /**
     * Invalidates the active session from the supplied account manager.
     *
     * @param accountManager The application's account manager
     */
    void invalidate(AccountManager accountManager) {
        // The token can only be invalidated in the account manager when the account type is known.
        if (null != this.accountType && null != this.authToken) {
            /*
             * invalidate local auth token
             */
            Logger.debug(this, "Invalidating auth-token...");
            accountManager.invalidateAuthToken(this.accountType, this.authToken);
        }
        // Local state is cleared and saved only if there was something to drop, avoiding a
        // needless preference write.
        if (null != this.authToken || null != this.sessionId) {
            /*
             * drop previous data
             */
            this.authToken = null;
            this.sessionId = null;
            this.userId = null;
            this.infoStoreId = null;
            this.rootFolder = null;
            this.documentsFolder = null;
            saveToPreferences();
        }
    }

    /**
     * Applies a server response to the current session.
     *
     * @param response The server response to apply
     */
    protected void applyResponse(AuthToken response) {
        this.userId = response.userId;
        this.sessionId = response.sessionId;
        // The auth token is encrypted with the account name as key; without a name the previous
        // token is kept unchanged.
        if (false == TextUtils.isEmpty(this.accountName)) {
            this.authToken = Crypto.encrypt(response.toJson(), this.accountName);
        }
    }

    /**
     * Applies the user's available module list to the current session.
     *
     * @param moduleList The module list to apply
     */
    protected void applyModules(AvailableModules moduleList) {
        this.modules = moduleList.getAvailableModules();
    }

    /**
     * Applies the user's default infostore identifier to the current session.
     *
     * @param infoStoreInfo The infostore identifier to apply
     */
    protected void applyInfoStoreId(RootFolder infoStoreInfo) {
        this.infoStoreId = infoStoreInfo.getId();
    }

    /**
     * Applies stored credentials to the current session.
     *
     * @param credentials The credentials to apply
     */
    protected void applyCredentials(Credentials credentials) {
        // The token is decrypted with the credentials' own account name; its user and session ids
        // replace the current ones.
        AuthToken response = credentials.decryptToken();
        this.userId = response.userId;
        this.sessionId = response.sessionId;
        this.authToken = credentials.getAuthToken();
    }

    /**
     * Connects to the server to establish a session, using the stored password if present, or the server URL and cookies
     * otherwise.
     */
    public void connect(Connector.ConnectCallback callback) {
        // A stored password is preferred; only when it is null or empty does the connection fall
        // back to the URL and cookies.
        String password = this.getStoredPassword();
        if (false == TextUtils.isEmpty(password)) {
            Credentials credentials = new Credentials(this.accountName, this.accountType, this.authTokenType, null);
            credentials.setPassword(password);
            // The connector is reset before a password login so no state from an earlier
            // connection carries over.
            Connector.getInstance().reset();
            Connector.getInstance().connect(credentials, callback);
        } else {
            Connector.getInstance().connect(this.serverUrl, this.rawCookies, callback);
        }
    }

    /**
     * Sets the label.
     *
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets a value indicating whether a specific module is available for the user.
     *
     * @param module The module to check
     * @return <code>true</code> if the module is supported, <code>false</code>, otherwise
     */
    public boolean supportsModule(Module module) {
        // A null module or missing module set yields false.
        return null != module && null != this.modules ? this.modules.contains(module.getInternalName()) : false;
    }

    /**
     * Checks if a file references the absolute root folder of the user drive.
     *
     * @param file The file to check
     * @return <code>true</code> if the file represents the infostore root folder, <code>false</code>, otherwise
     */
    public boolean isInRootFolder(File file) {
        return null == file ? false : file.equals(getRootFolder());
    }

    /**
     * Gets a boolean that indicates if credentials are already set.
     *
     * @return <code>true</code> when credentials are available, <code>false</code>, otherwise
     */
    boolean hasCredentials() {
        // Account name, type and token type must all be non-empty to count as credentials.
        return false == TextUtils.isEmpty(this.accountName) && false == TextUtils.isEmpty(this.accountType) &&
                 false == TextUtils.isEmpty(this.authTokenType);
    }

    /**
     * Checks if a file references the cache folder.
     *
     * @param file The file to check
     * @return <code>true</code> if the file references the cache folder, <code>false</code>, otherwise
     */
    public boolean isInCacheFolder(File file) {
        return null == file ? false : file.equals(getCacheFolder());
    }

    /**
     * Clears the stored credentials. Attention: No way to undo!
     * You probably want to {@link #invalidate(AccountManager)} the session first.
     */
    void clearCredentials() {
        // Only the name and token type are cleared, so hasCredentials and getAccount turn false
        // while the account type is kept.
        this.authTokenType = null;
        this.accountName = null;
        this.saveToPreferences();
    }

    /**
     * Checks if a file references the photostream folder.
     *
     * @param file The file to check
     * @return <code>true</code> if the file references the photostream folder, <code>false</code>, otherwise
     */
    public boolean isInPhotostreamFolder(File file) {
        // Null checks come first because the photostream folder stays null until a root folder can
        // be derived.
        return null != file && null != this.getPhotostreamFolder() && this.getPhotostreamFolder().equals(file);
    }

    /**
     * Gets the associated account object.
     *
     * @return The account, or <code>null</code> if no valid account data is set in the session yet.
     */
    protected Account getAccount() {
        return TextUtils.isEmpty(this.accountName) || TextUtils.isEmpty(this.accountType) ? null : new Account(this.accountName, this.accountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the accountName.
     *
     * @return the accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Gets the authTokenType.
     *
     * @return the authTokenType
     */
    String getAuthTokenType() {
        return authTokenType;
    }

    /**
     * Gets the sessionId that this session is currently associated with.
     *
     * @return the sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Gets the authToken.
     *
     * @return The auth token
     */
    String getAuthToken() {
        return authToken;
    }

    /**
     * Gets the userId that this session is currently associated with.
     *
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Gets the infoStoreId
     *
     * @return The infostore id
     */
    public String getInfoStoreId() {
        return infoStoreId;
    }

    /** Whether the session came from a web sign-in, whose cookies go with every call. */
    public boolean isWebLogin() {
        return rawCookies != null;
    }

    /**
     * Gets a value indicating whether a label is set, or not.
     *
     * @return <code>true</code> if the label is not empty, <code>false</code>, otherwise
     */
    public boolean hasLabel() {
        return false == TextUtils.isEmpty(this.label);
    }

    /**
     * Gets the label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the local root folder for the infostore content.
     *
     * @return The root folder
     */
    public File getRootFolder() {
        if (null == this.rootFolder && this.hasIdentifiers()) {
            // Computed once and cached; before identifiers exist null is returned and the lookup
            // is retried on the next call.
            this.rootFolder = AppPreferences.getRootFolder(this.userId, this.infoStoreId);
        }
        return this.rootFolder;
    }

    /**
     * Gets the local folder for the user.
     *
     * @return The folder
     */
    public File getDocumentsFolder() {
        if (null == this.documentsFolder && this.hasIdentifiers()) {
            this.documentsFolder = AppPreferences.getDocumentsFolder(this.userId, this.infoStoreId);
        }
        return this.documentsFolder;
    }

    /**
     * Gets the local folder for the user's cache content.
     *
     * @return The local folder
     */
    public File getCacheFolder() {
        // Unlike the root and documents folders, the cache folder is not cleared by invalidate, so
        // a stale value can remain.
        if (null == this.cacheFolder && this.hasIdentifiers()) {
            this.cacheFolder = AppPreferences.getCacheFolder(this.userId, this.infoStoreId);
        }
        return this.cacheFolder;
    }

    /**
     * Gets the local folder to be used for the photos in the photostream.
     *
     * @return The local folder
     */
    public File getPhotostreamFolder() {
        if (null != this.photostreamFolder) {
            return this.photostreamFolder;
        }
        // The root folder comes from the shared instance, not from this object, so a parcelled or
        // fresh session uses the active session's root.
        Session session = Session.getInstance();
        File rootFolder = session.getRootFolder();
        if (null != rootFolder) {
            // Once set, this folder is never recomputed, including after invalidate.
            this.photostreamFolder = FileUtils.getFolder(rootFolder, "Photostream");
        }
        return this.photostreamFolder;
    }

    /**
     * Gets a value indicating whether the unique identifiers to reference the appropiate user drive are set, or not.
     *
     * @return <code>true</code> if the required identifiers are available, <code>false</code>, otherwise
     */
    public boolean hasIdentifiers() {
        return !TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(this.infoStoreId);
    }

    /**
     * Gets the session as bundle.
     *
     * @return The bundle
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, this.accountName);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, this.accountType);
        bundle.putString("com.calralia.drive.intent.Extra.ACCOUNT_AUTH_TOKEN_TYPE", this.authTokenType);
        // Only account fields and the token are included; user, session and infostore ids are left
        // out.
        bundle.putString(AccountManager.KEY_AUTHTOKEN, this.authToken);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly.
        dest.writeString(this.accountName);
        dest.writeString(this.accountType);
        dest.writeString(this.authTokenType);
        dest.writeString(this.userId);
        dest.writeString(this.sessionId);
        dest.writeString(this.authToken);
        dest.writeString(this.infoStoreId);
    }

    private static class SessionCreator implements Parcelable.Creator<Session> {
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        public Session[] newArray(int size) {
            return new Session[size];
        }
    }
}
