package com.calralia.drive.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calralia.drive.session.SessionManager
import com.calralia.drive.ui.activities.LoginActivity

/** The app's account type in Android's accounts: a new account or a lost token goes through [LoginActivity]. */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    private fun loginIntent(response: AccountAuthenticatorResponse?, account: Account?) = Bundle().apply {
        putParcelable(AccountManager.KEY_INTENT, Intent(context, LoginActivity::class.java)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, account?.name))
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?
    ): Bundle = loginIntent(response, null)

    /** The token of the open session of [account]; without one the user logs in again. */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
    ): Bundle {
        val session = SessionManager.getInstance()
        if (session.isLoggedIn && session.accountName == account.name) {
            return session.getAccountBundle().apply { putString(AccountManager.KEY_ACCOUNT_TYPE, account.type) }
        }
        return loginIntent(response, account)
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account, options: Bundle?): Bundle =
        loginIntent(response, account)

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
    ): Bundle = loginIntent(response, account)

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
