/*
 * Carries the fields of one multi-file sync request part; module, action, version and flags have
 * defaults, the rest must be supplied.
 */
package com.calralia.drive.net.requests

data class MultipleFileSyncPart(
    val module: String = "drive",
    val action: String = "syncfiles",
    val diagnostics: Boolean = false,
    val apiVersion: Int = 7,
    val driveMeta: Boolean = true,
    val session: String,
    val device: String,
    val root: String,
    val path: String,
    val columns: String,
    val client: String,
    val version: String,
    val data: MultipleFileSyncPartData
)
