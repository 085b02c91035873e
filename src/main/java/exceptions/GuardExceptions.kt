package exceptions

/** Guard refused the password. */
class InvalidPasswordException : Exception()

/** An error the screen has already shown; nothing more is to be said about it. */
class HandledException(cause: Throwable? = null) : Exception(cause)
