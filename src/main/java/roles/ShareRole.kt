package roles

/**
 * The roles of a share recipient and their permission bits: folder rights in bits 0-6, read in 7-13, write in
 * 14-20, delete in 21-27, admin in bit 28 (the values the custom permission screen offers per section).
 */
enum class ShareRole(val bits: Int) {
    VIEWER(FOLDER_VIEW or READ_ALL),
    REVIEWER(FOLDER_VIEW or READ_ALL or WRITE_ALL),
    AUTHOR(FOLDER_CREATE or READ_ALL or WRITE_ALL or DELETE_ALL),
    ADMIN(FOLDER_CREATE or READ_ALL or WRITE_ALL or DELETE_ALL or ADMIN_FLAG),
    CUSTOM(0);

    companion object {
        /** The role whose bits these are; CUSTOM for any other combination. */
        @JvmStatic
        fun of(bits: Int): ShareRole = entries.firstOrNull { it != CUSTOM && it.bits == bits } ?: CUSTOM
    }
}

private const val FOLDER_VIEW = 1
private const val FOLDER_CREATE = 2
private const val READ_ALL = 16256
private const val WRITE_ALL = 2080768
private const val DELETE_ALL = 266338304
private const val ADMIN_FLAG = 268435456
