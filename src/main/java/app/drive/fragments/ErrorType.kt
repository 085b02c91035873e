package app.drive.fragments

/** Why the drive cannot be shown: the server cannot be reached, or the account has no drive. */
enum class ErrorType { NO_APPSUITE, NO_DRIVE }
