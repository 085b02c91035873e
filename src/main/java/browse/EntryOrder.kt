package browse

import app.files.FileInfo
import java.text.Normalizer
import java.util.Locale

/**
 * The order of a file list by its sort id (SortDialogActivity): folders first, then by the field of the id's
 * absolute value (1 name, 2 size, 3 last modified, 4 created, 5 type), descending for a negative id.
 */
object EntryOrder {
    fun sort(entries: List<FileInfo>, sortOrder: Int): List<FileInfo> {
        val comparator = comparatorFor(Math.abs(sortOrder))
        return entries.sortedWith(compareBy<FileInfo> { !it.isRootEntry }
            .then(if (sortOrder < 0) comparator.reversed() else comparator))
    }

    private fun comparatorFor(field: Int): Comparator<FileInfo> = when (field) {
        2 -> compareBy { it.size }
        3 -> compareBy { it.syncedTime }
        4 -> compareBy { it.createdTime }
        5 -> compareBy<FileInfo> { it.mimeType.orEmpty() }.thenBy { plain(it.displayName) }
        else -> compareBy { plain(it.displayName) }
    }

    /** [text] as names compare: accents dropped, lower case. */
    fun plain(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "").lowercase(Locale.ROOT).trim()
}
