package mapping

/** A file as the server's zip call names it: the id of its folder and its own id there. */
data class FileMapping(val folderId: String, val fileId: String)
