@file:OptIn(ExperimentalMaterial3Api::class)

package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State of a screen's modal action sheet: the sheet is composed while [showActions] is true; [sheet] is the state of
 * the material sheet that draws it.
 */
@Stable
class SheetState(val sheet: androidx.compose.material3.SheetState, private val scope: CoroutineScope) {
    val showActions: MutableState<Boolean> = mutableStateOf(false)

    fun show() {
        showActions.value = true
    }

    /** Closes the sheet after sliding it out. */
    fun hide() = hide(true, null)

    /** Closes the sheet: at once, or after sliding it out when [animate]; then runs [onHidden]. */
    fun hide(animate: Boolean, onHidden: (() -> Unit)?) {
        if (!animate) {
            showActions.value = false
            onHidden?.invoke()
            return
        }
        scope.launch { sheet.hide() }.invokeOnCompletion {
            showActions.value = false
            onHidden?.invoke()
        }
    }

    companion object {
        /** [hide] as Java calls it with Kotlin's default arguments: a set bit of [mask] takes that argument's default. */
        @JvmStatic
        fun `hide$default`(state: SheetState, animate: Boolean, onHidden: (() -> Unit)?, mask: Int, marker: Any?) =
            state.hide(mask and 1 != 0 || animate, if (mask and 2 != 0) null else onHidden)

        @Composable
        fun rememberSheetState(): SheetState {
            val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            return remember(sheet, scope) { SheetState(sheet, scope) }
        }
    }
}
