/*
 * Decides whether a folder is read-only from its rights and default-folder flag, and keeps a
 * process-wide map of those answers keyed by folder id.
 */
package com.calralia.drive.model.entities

import android.annotation.SuppressLint
import com.calralia.drive.util.permissions.SharePermissions
import com.calralia.drive.util.permissions.SharePermissions.FolderPermission

interface ReadOnlyFolderMetadata {
    val ownRights: Int
    val isDefaultFolder: Boolean

    companion object {
        /**
         * A default folder counts as read-only whatever its rights; otherwise only the READ
         * permission does.
         */
        fun isReadOnly(metadata: ReadOnlyFolderMetadata) =
            SharePermissions.folderPermissionOf(metadata.ownRights) == FolderPermission.READ || metadata.isDefaultFolder
    }

    // Remembers the read-only state per folder id
    object Cache {
        @SuppressLint("UseSparseArrays")
        var cache = HashMap<Long, Boolean>()

        fun put(folderID: Long, isReadOnly: Boolean) {
            cache[folderID] = isReadOnly
        }

        /**
         * An id never put yields false, so check contains() to tell unknown from writable.
         */
        fun isReadOnly(folderID: Long) = cache[folderID] ?: false

        fun contains(folderID: Long) = cache.containsKey(folderID)
    }
}
