package app.sync2

/** Error codes shown to the user, "AND-33": the codes of [StringFormats.formatErrorCode], under the name callers use. */
object ErrorCodes {
    @JvmStatic
    fun `of$default`(code: Int, prefix: String?, mask: Int, marker: Any?): String =
        StringFormats.formatErrorCodeWithDefaults(code, prefix, mask, marker)
}
