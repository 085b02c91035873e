package app.account

/** What the login screen sends: the server the account is on, the account (user) name and the password. */
class Credentials(val serverUrl: String, val accountName: String, val password: String)
