package share

import roles.ShareRole

/** A recipient of the shared item with the permission bits it holds (or is about to get). */
data class ShareContact(
    private val entity: Int,
    private val displayName: String,
    private val mail: String?,
    private val avatar: String? = null,
    private val group: Boolean = false,
    val bits: Int = ShareRole.VIEWER.bits,
    private val enabled: Boolean = true,
) {
    fun id() = entity
    fun name() = displayName
    fun email() = mail
    fun avatarUrl() = avatar
    fun isGroup() = group
    fun isEnabled() = enabled

    val role: ShareRole
        get() = ShareRole.of(bits)

    fun roleSelected(role: ShareRole) = this.role == role

    /** Whether the contact holds custom bits ([bits] given: exactly these). */
    fun customRoleSelected(bits: Int? = null) = role == ShareRole.CUSTOM && (bits == null || bits == this.bits)
}
