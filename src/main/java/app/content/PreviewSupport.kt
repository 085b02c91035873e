package app.content

/** What the server lets the app do with an item's content in the browser. */
object PreviewSupport {
    /** True when [item] lists [action] (such as "edit") among its [ContentItem.items]. */
    fun supports(item: ContentItem?, action: String): Boolean = item?.items?.contains(action) == true
}
