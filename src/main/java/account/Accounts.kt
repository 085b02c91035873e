package account

import app.account.AccountStore

/** The app's account under the name the import dialog uses: [AccountStore]. */
object Accounts {
    fun isLoggedIn(): Boolean = AccountStore.isLoggedIn()
}
