package items

/** What the sync goes over again: a root ([directory] null), or one folder [directory] of it. */
data class FileItem(val rootId: String, val directory: String? = null) {
    companion object {
        @JvmStatic
        fun create(rootId: String) = FileItem(rootId)

        @JvmStatic
        fun create(rootId: String, directory: String) = FileItem(rootId, directory)
    }
}
