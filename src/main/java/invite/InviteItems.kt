package invite

import app.content.InviteEntry
import kotlin.jvm.internal.DefaultConstructorMarker

/** The shared item's row over the invite screens: its name, icon, where it lies, and an overlay icon (none). */
class InviteItemData(val title: String, val iconRes: Int, val subtitle: String, val badge: Int? = null)

/** One row of the invite screens' lists: [entry] and whether it can be changed now; [role] is its role's label (null: the entry's). */
data class InviteRecipientItem(val entry: InviteEntry, val loading: Boolean, val editable: Boolean, val role: String?) {
    /** The Java form of the default argument: bit 8 of [mask] leaves [role] out. */
    constructor(entry: InviteEntry, loading: Boolean, editable: Boolean, role: String?, mask: Int, marker: DefaultConstructorMarker?) :
        this(entry, loading, editable, if (mask and 8 != 0) null else role)
}

/** The recipient search field of a new invite: the typed text, and whether it takes input. */
class RecipientFieldState(val query: String, val enabled: Boolean)
