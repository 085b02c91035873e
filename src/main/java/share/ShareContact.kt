package share

import app.content.InviteEntry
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
) : InviteEntry {
    override fun id() = entity
    override fun name() = displayName
    override fun email() = mail
    override fun avatarUrl() = avatar
    fun isGroup() = group
    fun isEnabled() = enabled

    val role: ShareRole
        get() = ShareRole.of(bits)

    fun roleSelected(role: ShareRole) = this.role == role

    /** Whether the contact holds custom bits ([bits] given: exactly these). */
    fun customRoleSelected(bits: Int?) = role == ShareRole.CUSTOM && (bits == null || bits == this.bits)

    /** [click] while the contact can be changed; else a click that does nothing. */
    fun clickable(click: () -> Unit): () -> Unit = if (enabled) click else ({})

    /** Whether the check of a chosen role shows progress: a recipient's role rows never do (the screen's button does). */
    fun roleTint(): Boolean? = null

    companion object {
        /** The Java form of the default argument: bit 1 of [mask] leaves [bits] out. */
        @JvmStatic
        fun `customRoleSelected$default`(contact: ShareContact, bits: Int?, mask: Int, marker: Any?) =
            contact.customRoleSelected(if (mask and 1 != 0) null else bits)
    }
}
