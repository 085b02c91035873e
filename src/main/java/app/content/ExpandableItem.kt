package app.content

/**
 * A content item that can stand for a file on the server: its metadata as the server reports it; its url is the
 * path of the file entry it stands for.
 */
abstract class ExpandableItem : ContentItem() {
    abstract fun previewUrl(): String?

    abstract fun mimeType(): String?

    abstract fun thumbnailUrl(): String?

    abstract fun modifiedTime(): Long?

    /** The time a list shows with the item: when the file was last modified. */
    fun getTimestamp(): Long? = modifiedTime()

    /** True when the item names a file entry (its url). */
    fun hasFileInfo(): Boolean = url != null

    /** The item's sub-items ([getSubItems]), as the file sheet counts them. */
    val childItems: List<ContentItem>
        get() = getSubItems()
}
