package com.calralia.drive.ui.activities

import invite.InviteState
import permission.DELETE_ALL
import permission.DELETE_OWN
import permission.FOLDER_CREATE
import permission.FOLDER_SUBFOLDERS
import permission.FOLDER_VIEW
import permission.READ_ALL
import permission.READ_OWN
import permission.WRITE_ALL
import permission.WRITE_OWN

/* The options of the custom permission screen (CustomPermissionScreen): each sets one section of the bits. */

class FolderViewPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.folderPermission = FOLDER_VIEW }
}

class FolderCreatePermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.folderPermission = FOLDER_CREATE }
}

class FolderOtherPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.folderPermission = FOLDER_SUBFOLDERS }
}

class ReadAllPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.readPermission = READ_ALL }
}

class ReadOwnPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.readPermission = READ_OWN }
}

class ReadOtherPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.readPermission = 0 }
}

class WriteAllPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.writePermission = WRITE_ALL }
}

class WriteOwnPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.writePermission = WRITE_OWN }
}

class WriteOtherPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.writePermission = 0 }
}

class DeleteAllPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.deletePermission = DELETE_ALL }
}

class DeleteOwnPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.deletePermission = DELETE_OWN }
}

class DeleteOtherPermissionClick(private val state: InviteState) : () -> Unit {
    override fun invoke() { state.deletePermission = 0 }
}
