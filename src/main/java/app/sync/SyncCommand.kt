package app.sync

import app.version.FileVersion

/** A change of one file that a sync brings from the server: its path, times, size and version. */
class SyncCommand(
    private val path: String?,
    private val createdTime: Long,
    private val modifiedTime: Long,
    private val size: Long,
    private val version: FileVersion?,
) {
    fun path(): String? = path

    fun createdTime(): Long = createdTime

    fun modifiedTime(): Long = modifiedTime

    fun size(): Long = size

    fun version(): FileVersion? = version
}
