package invite

import permission.DELETE_MASK
import permission.FOLDER_MASK
import permission.READ_MASK
import permission.WRITE_MASK
import roles.ShareRole
import share.ShareContact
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

    /** The recipient being edited (null once the edit is over). */
    val contact: ShareContact?
        get() = viewModel.editedContact

    val isLoading: Boolean
        get() = viewModel.isLoading

    /** A group may be given only the viewer and reviewer roles. */
    val isRestricted: Boolean
        get() = viewModel.editedContact?.isGroup() == true

    /** The check of a chosen role shows progress while the change is on its way to the server. */
    val selectionTint: Boolean
        get() = viewModel.isLoading

    /** Whether custom permissions are chosen and not applied yet. */
    fun hasCustomPermissions() = viewModel.editedEntry.let { it != null && it.role == ShareRole.CUSTOM && it.bits != viewModel.editedContact?.bits }

    /** The bits chosen so far. */
    val permissions: Int
        get() = bits

    /** Whether [role] is the one chosen so far (no role: no permission is being edited). */
    fun isRoleSelected(role: ShareRole?) = viewModel.editedEntry?.role == role

    /** [click] unless the permission can't be changed now ([isReadOnly]). */
    fun wrapClick(click: () -> Unit): () -> Unit = { if (!isReadOnly) click() }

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

    companion object {
        /** The Java form of the default argument: bit 1 of [mask] leaves [role] out. */
        @JvmStatic
        fun `isRoleSelected$default`(state: InviteState, role: ShareRole?, mask: Int, marker: Any?) =
            state.isRoleSelected(if (mask and 1 != 0) null else role)
    }
}
