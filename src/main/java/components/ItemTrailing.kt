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
        fun check(checked: Boolean, loading: Boolean? = null): ItemTrailing = ItemTrailing(PermissionState.of(checked, loading))
    }
}
