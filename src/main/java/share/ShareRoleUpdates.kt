@file:JvmName("ShareRoleUpdates")

package share

import invite.ShareInviteViewModel
import roles.ShareRole

/** Chooses [role] for the permission being edited; [bits] for [ShareRole.CUSTOM] (null: the role's own bits). */
fun ShareInviteViewModel.setRole(entry: ShareEntry, role: ShareRole, bits: Int?) {
    editedEntry = entry.copy(role = role, bits = bits ?: role.bits)
}

/** The Java form of the default argument: bit 4 of [mask] leaves [bits] out. */
fun `setRole$default`(viewModel: ShareInviteViewModel, entry: ShareEntry, role: ShareRole, bits: Int?, mask: Int, marker: Any?) =
    viewModel.setRole(entry, role, if (mask and 4 != 0) null else bits)
