/*
 * Identifies one file version by its name and checksum.
 */
package com.calralia.drive.net.requests

data class MultipleFileSyncPartDataVersion(
    val name: String,
    val checksum: String
)
