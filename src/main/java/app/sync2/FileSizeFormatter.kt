package app.sync2

import android.text.format.Formatter
import app.core.VersionInfo

/** File sizes as the app shows them. */
object FileSizeFormatter {
    /** [bytes] in short form ("1.2 MB"), passed through [transform]. */
    @JvmStatic
    fun format(bytes: Long, transform: (String) -> String): String =
        transform(Formatter.formatShortFileSize(VersionInfo.appContext(), bytes))
}
