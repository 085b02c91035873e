package app.content

/** A content item that can stand for a file on the server: its metadata as the server reports it. */
abstract class ExpandableItem {
    abstract fun previewUrl(): String?

    abstract fun mimeType(): String?

    abstract fun thumbnailUrl(): String?

    abstract fun modifiedTime(): Long?
}
