package app.files

import app.network.ExportQueue

/** The download address of [file]'s content; null for a directory entry. */
fun ExportQueue.urlOf(file: FileInfo): String? = file.fileName?.let { urlOf(file.rootId, file.directory, it) }
