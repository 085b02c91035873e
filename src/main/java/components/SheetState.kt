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

    /** Closes the sheet: at once, or after sliding it out when [animate]; then runs [onHidden]. */
    fun hide(animate: Boolean = true, onHidden: (() -> Unit)? = null) {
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
        @Composable
        fun rememberSheetState(): SheetState {
            val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            return remember(sheet, scope) { SheetState(sheet, scope) }
        }
    }
}
