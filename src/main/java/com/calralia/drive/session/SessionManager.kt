package com.calralia.drive.session

import android.accounts.AccountManager
import android.content.SharedPreferences
import android.os.Bundle
import com.calralia.drive.OXDrive
import com.calralia.drive.net.responses.AuthToken

/**
 * The signed-in session of the account: session id, user id and account name, kept in the preferences under the
 * keys the security Session reads. A login waiting for its second factor holds its session id in memory only.
 */
class SessionManager private constructor() {
    private val prefs: SharedPreferences
        get() = OXDrive.getInstance().preferences

    private var pendingSessionId: String? = null

    var displayName: String? = null

    val accountName: String?
        get() = prefs.getString(KEY_ACCOUNT_NAME, null)

    val sessionId: String?
        get() = pendingSessionId ?: prefs.getString(KEY_SESSION_ID, null)

    val userId: String
        get() = prefs.getString(KEY_USER_ID, "")!!

    /** The session id the signed-in calls carry in their session header. */
    val sessionKey: String?
        get() = sessionId

    /** The session id as a request parameter (a download address). */
    val id: String
        get() = sessionId.orEmpty()

    /** The id of the login that opened the session, made by the client at its start. */
    val authId: String
        get() = prefs.getString(KEY_AUTH_ID, "")!!

    /** The random token the server handed out with the session. */
    val clientToken: String
        get() = prefs.getString(KEY_CLIENT_TOKEN, "")!!

    val isLoggedIn: Boolean
        get() = pendingSessionId == null && !prefs.getString(KEY_SESSION_ID, null).isNullOrEmpty()

    /** Stores the session the server opened with [token]. */
    fun start(accountName: String?, token: AuthToken) {
        pendingSessionId = null
        prefs.edit()
            .putString(KEY_ACCOUNT_NAME, accountName)
            .putString(KEY_SESSION_ID, token.sessionId)
            .putString(KEY_USER_ID, token.userId)
            .putString(KEY_AUTH_ID, java.util.UUID.randomUUID().toString())
            .putString(KEY_CLIENT_TOKEN, token.random)
            .apply()
    }

    /** The server opened [sessionId] but waits for the second factor. */
    fun await(accountName: String?, sessionId: String?) {
        pendingSessionId = sessionId
        prefs.edit().putString(KEY_ACCOUNT_NAME, accountName).apply()
    }

    fun clear() {
        pendingSessionId = null
        displayName = null
        prefs.edit().remove(KEY_SESSION_ID).remove(KEY_USER_ID).remove(KEY_AUTH_ID).remove(KEY_CLIENT_TOKEN).apply()
    }

    fun getAccountBundle(): Bundle = Bundle().apply {
        putString(AccountManager.KEY_ACCOUNT_NAME, accountName)
        putString(AccountManager.KEY_AUTHTOKEN, sessionId)
    }

    companion object {
        private const val KEY_ACCOUNT_NAME = "com.calralia.drive.model.security.SessionManager.mAccountName"
        private const val KEY_SESSION_ID = "com.calralia.drive.model.security.SessionManager.mSessionId"
        private const val KEY_USER_ID = "com.calralia.drive.model.security.SessionManager.mUserId"
        private const val KEY_AUTH_ID = "com.calralia.drive.model.security.SessionManager.mAuthId"
        private const val KEY_CLIENT_TOKEN = "com.calralia.drive.model.security.SessionManager.mClientToken"
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun current() = instance
    }
}
