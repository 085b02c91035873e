package app.account

import com.calralia.drive.session.SessionManager

/** Login state of the app's account, kept by the [SessionManager]; the login call opens the session. */
object AccountStore {
    fun isLoggedIn(): Boolean = SessionManager.getInstance().isLoggedIn

    /** Logging out drops the session; a session is opened only by the login call. */
    fun setLoggedIn(loggedIn: Boolean) {
        if (!loggedIn) {
            SessionManager.getInstance().clear()
        }
    }

    fun getToken(): String? = SessionManager.getInstance().sessionId
}
