package components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** What an option row shows at its end: a check mark while [checked], in [tint] (the theme's accent when null). */
@Immutable
class ItemTrailing(val checked: Boolean, val tint: Color?) {
    companion object {
        @JvmName("check")
        fun check(checked: Boolean, tint: Color? = null): ItemTrailing = ItemTrailing(checked, tint)
    }
}
