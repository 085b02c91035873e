/*
 * Serializable base for content entries. Subclasses supply the title, children, sub-items and
 * enabled state, and the derived properties pass children to the sync helpers to get flat, primary
 * and secondary items, content and expandability. Label and icon ids come from FileTypes.resolve
 * with fixed fallbacks; expandable items with file info may instead take their badge color from a
 * blocking database lookup.
 */
package app.content

import app.db.AppDatabase
import data.FileLookup
import app.files.FileInfo
import app.sync2.FileTypes
import sync.checkContent
import sync.checkExpandable
import sync.flattenItems
import sync.primaryItemOf
import sync.secondaryItemOf
import kotlinx.serialization.Serializable

@Serializable
abstract class ContentItem {
    val label: String? = null
    val tag: String? = null
    val category: String? = null
    val items: List<String>? = null
    val url: String? = null
    val description: String? = null
    val extra: String? = null

    // Headers carry no badge; expandable items with file info prefer the file's own color.
    val badge: Int?
        get() = when {
            isHeader -> null
            // Each read of badge for such items runs that blocking query again, and a null result
            // or null iconColor falls back to labelResId.
            this is ExpandableItem && hasFileInfo() -> fetchDetail()?.iconColor
                ?: labelResId
            else -> labelResId
        }

    // Blocks the caller until the file details for this item are looked up.
    fun fetchDetail(): FileInfo? {
        return AppDatabase.blockingQuery {
            FileLookup.lookup(this@ContentItem)
        }
    }

    open val isHeader: Boolean
        get() = false
    abstract val title: String
    abstract val children: List<Pair<Boolean, String>>
    abstract fun getSubItems(): List<ContentItem>
    abstract fun isEnabled(): Boolean

    /** [isEnabled] as the file sheet reads it. */
    val isEnabled: Boolean
        /**
         * The JvmName keeps this getter from clashing with isEnabled() on the JVM.
         */
        @JvmName("isEnabledItem") get() = isEnabled()

    val flatItems
        get() = flattenItems(children)

    val primaryItem
        get() = primaryItemOf(children)

    val secondaryItem
        get() = secondaryItemOf(children)

    val hasContent
        get() = checkContent(children, isHeader)

    val isExpandable
        get() = checkExpandable(children, primaryItem)

    val labelResId: Int
        get() = FileTypes.resolve(isHeader, tag, url, title)?.labelResId ?: 2131099801

    val iconResId: Int
        get() = FileTypes.resolve(isHeader, tag, url, title)?.iconResId ?: 2131231084
}
