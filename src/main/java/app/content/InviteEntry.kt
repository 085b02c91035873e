package app.content

/** A person on the invite screen's lists: a recipient of the shared item, or one picked for a new invite. */
interface InviteEntry {
    fun id(): Int
    fun name(): String
    fun email(): String?
    fun avatarUrl(): String?
}
