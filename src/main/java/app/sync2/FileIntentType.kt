package app.sync2

/** Whether a file is handed to another app to be viewed or to be sent. */
enum class FileIntentType {
    OPEN,
    SHARE,
}
