package app.drive.help

/** The pages of the online help. */
object HelpPage {
    /** A topic of the help: [page] is its address below the help's base address. */
    enum class Topic(val page: String) {
        SHARED("shared"),
    }
}
