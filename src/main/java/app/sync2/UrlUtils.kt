package app.sync2

/** Server addresses as the user types them. */
object UrlUtils {
    /** Trims [url] and gives it https:// when it names no scheme, and a closing slash. */
    @JvmStatic
    fun normalize(url: String): String {
        var normalized = url.trim()
        if (normalized.isEmpty()) {
            return normalized
        }
        if (!normalized.contains("://")) {
            normalized = "https://$normalized"
        }
        return if (normalized.endsWith("/")) normalized else "$normalized/"
    }
}
