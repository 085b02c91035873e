package query

import java.io.File
import java.util.Locale

/** Selections of the media store's files. */
object SelectionBuilder {
    /**
     * The files that lie directly in one of the device folders [paths] (by the media store's bucket id of a folder,
     * the hash of its lower-case path); null (all files) for no list.
     */
    @JvmStatic
    fun build(paths: List<String>?): String? = paths?.let { list ->
        "bucket_id IN (" + list.joinToString(",") { File(it).absolutePath.lowercase(Locale.ROOT).hashCode().toString() } + ")"
    }
}
