/*
 * Pairs client file versions with original versions for one sync part.
 */
package com.calralia.drive.net.requests

data class MultipleFileSyncPartData(
    val clientVersions: List<MultipleFileSyncPartDataVersion>,
    val originalVersions: List<MultipleFileSyncPartDataVersion>
)
