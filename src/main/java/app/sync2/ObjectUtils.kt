package app.sync2

/** Null-safe comparison of objects. */
object ObjectUtils {
    /** True when both are null or [a] equals [b]. */
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b
}
