package invite

import permission.DELETE_MASK
import permission.FOLDER_MASK
import permission.READ_MASK
import permission.WRITE_MASK
import roles.ShareRole
import share.setRole

/**
 * The permission of the recipient being edited on the invite screen ([ShareInviteViewModel.editedContact] with the
 * bits chosen so far), by section; setting a section makes the permission a custom one.
 */
class InviteState(private val viewModel: ShareInviteViewModel) {
    private val bits: Int
        get() = viewModel.editedEntry?.bits ?: 0

    val displayName: String
        get() = viewModel.editedContact?.name() ?: ""
    val subtitle: String?
        get() = viewModel.editedContact?.email()
    val avatar: String?
        get() = viewModel.editedContact?.avatarUrl()

    /** While a change is on its way to the server, or for a recipient that can't be changed. */
    val isReadOnly: Boolean
        get() = viewModel.isLoading || viewModel.editedContact?.isEnabled() == false

    var folderPermission: Int
        get() = bits and FOLDER_MASK
        set(value) = setSection(FOLDER_MASK, value)
    var readPermission: Int
        get() = bits and READ_MASK
        set(value) = setSection(READ_MASK, value)
    var writePermission: Int
        get() = bits and WRITE_MASK
        set(value) = setSection(WRITE_MASK, value)
    var deletePermission: Int
        get() = bits and DELETE_MASK
        set(value) = setSection(DELETE_MASK, value)

    private fun setSection(mask: Int, value: Int) {
        val entry = viewModel.editedEntry ?: return
        viewModel.setRole(entry, ShareRole.CUSTOM, (entry.bits and mask.inv()) or value)
    }
}
