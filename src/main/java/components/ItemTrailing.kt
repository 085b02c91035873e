package components

import androidx.compose.runtime.Immutable
import app.ui.composables.PermissionState

/** What an option row shows at its end: the check of [state] (none, a check mark, or progress while it is saved). */
@Immutable
class ItemTrailing(val state: PermissionState) {
    val checked: Boolean
        get() = state != PermissionState.Unselected

    companion object {
        /** The check of a row [checked] or not; [loading] while the choice is still being saved. */
        fun check(checked: Boolean, loading: Boolean?): ItemTrailing = ItemTrailing(PermissionState.of(checked, loading))

        fun check(checked: Boolean): ItemTrailing = check(checked, null)

        /** The Java form of the default argument: bit 2 leaves [loading] out. */
        fun `check$default`(companion: Companion, checked: Boolean, loading: Boolean?, mask: Int, marker: Any?): ItemTrailing =
            companion.check(checked, if (mask and 2 != 0) null else loading)
    }
}
