package invite

import roles.ShareRole
import share.ShareEntry

/**
 * What the role sheet edits: the share a recipient already holds (an existing invite, updated in place) or the role
 * of a new invite; its role and bits are those of the [ShareEntry] being chosen.
 */
class InviteMode(role: ShareRole, bits: Int, isEditable: Boolean) : ShareEntry(role, bits, isEditable) {
    fun isExistingInvite() = isEditable

    companion object {
        /** A new invite with custom permissions (its bits are chosen on the custom permission screen). */
        @JvmField
        val NewCustomInvite = InviteMode(ShareRole.CUSTOM, 0, false)

        @JvmStatic
        fun of(entry: ShareEntry) = InviteMode(entry.role, entry.bits, entry.isEditable)
    }
}
