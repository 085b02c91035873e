package app.sync2

/** Error codes shown to the user: a prefix and a number, "AND-33" (the same form as StringFormats.formatErrorCode). */
object ErrorCodes {
    fun of(code: Int, prefix: String = "AND-"): String = prefix + code

    /** The default-argument form: bit 1 of [mask] leaves the prefix at "AND-". */
    @JvmStatic
    fun `of$default`(code: Int, prefix: String?, mask: Int, marker: Any?): String =
        of(code, if (mask and 1 != 0 || prefix == null) "AND-" else prefix)
}
