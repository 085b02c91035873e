/*
 * Carries one update entry's fields; module defaults to drive, apiVersion to 6, and both names may
 * be null.
 */
package com.calralia.drive.net.requests

data class MultipleUpdatePart(
        val module: String = "drive",
        val apiVersion: Int = 6,
        val session: String,
        val root: String,
        val action: String,
        val path: String,
        val newPath: String,
        val checksum: String,
        val name: String?,
        val newName: String?
)
