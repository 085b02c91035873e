package share

import roles.ShareRole

/**
 * The permission being chosen for a recipient on the invite screen: its role and bits; editable when the recipient
 * already holds a share (the button then updates it instead of adding the recipient).
 */
open class ShareEntry(val role: ShareRole, val bits: Int, val isEditable: Boolean) {
    fun copy(role: ShareRole = this.role, bits: Int = this.bits) = ShareEntry(role, bits, isEditable)
}
