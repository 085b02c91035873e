package app.sync2

import java.net.URLConnection

object MimeTypeUtils {
    /** The MIME type that the extension of [name] stands for, null when it is unknown. */
    @JvmStatic
    fun guessMimeType(name: String): String? = URLConnection.guessContentTypeFromName(name)
}
