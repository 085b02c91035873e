package com.calralia.drive.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OperationCanceledException
import app.account.AccountInfo
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue
import com.calralia.drive.OXDrive
import com.calralia.drive.R
import com.calralia.drive.config.AppConfig
import com.calralia.drive.data.events.SyncErrorEvent
import com.calralia.drive.data.events.SyncErrorType
import com.calralia.drive.net.responses.AuthToken
import com.calralia.drive.security.Credentials
import com.calralia.drive.session.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * Logs in for the AccountManager: opens the session on the stored server and adds the account to Android's
 * accounts. A failed login is posted as [SyncErrorEvent].
 */
class AuthManager private constructor() {
    private var pending: AuthListener? = null

    interface AuthListener {
        fun onLoginCancelled(cause: OperationCanceledException)

        fun onLoginSuccess()
    }

    fun login(credentials: Credentials, listener: AuthListener) {
        pending = listener
        val login = app.account.Credentials(AppConfig.SessionPrefs.server.orEmpty(), credentials.username, credentials.password)
        ExportQueue.login(login) { response ->
            if (pending !== listener) {
                return@login
            }
            pending = null
            val result = response.result
            when {
                result is AuthToken -> {
                    val descriptors: AccountInfo.Companion = AccountInfo.Companion
                    val info = descriptors.create()
                    val account = Account(credentials.username, info.type)
                    AccountManager.get(OXDrive.getInstance()).addAccountExplicitly(account, null, null)
                    listener.onLoginSuccess()
                }
                response.error != null -> EventBus.getDefault().post(SyncErrorEvent(typeOf(response.error), response.error))
                // An account with a second factor logs in through the app's start screens.
                else -> {
                    SessionManager.getInstance().clear()
                    EventBus.getDefault().post(SyncErrorEvent(SyncErrorType.OTHER, ApiResponse.FileOperationEvent(
                        code = ApiPaths.ERROR_MFA_FAILED, message = OXDrive.getInstance().getString(R.string.login_shared_link_failed))))
                }
            }
        }
    }

    /** Drops the login in flight; its listener hears of the cancel. */
    fun cancel() {
        val listener = pending ?: return
        pending = null
        listener.onLoginCancelled(OperationCanceledException())
    }

    private fun typeOf(error: ApiResponse.FileOperationEvent) = when {
        error.code == ApiPaths.ERROR_LOGIN_FAILED -> SyncErrorType.LOGIN
        error.isFatal -> SyncErrorType.SESSION
        else -> SyncErrorType.OTHER
    }

    companion object {
        private val instance = AuthManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
