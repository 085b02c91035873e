/*
 * Pairs a root folder's id with its path.
 */
package com.calralia.drive.net.responses

data class RootFolder(
        val id: String,
        val path: String
)
