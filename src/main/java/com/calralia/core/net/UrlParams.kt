package com.calralia.core.net

object UrlParams {
    /** An empty, ordered map of request parameters (or headers) for about [size] entries. */
    @JvmStatic
    fun create(size: Int): MutableMap<String, String> = LinkedHashMap(size)
}
