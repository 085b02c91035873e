package app.ui.helpers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The content of the invite screens' buttons. */
class ButtonStyles {
    companion object {
        /** The manage screen's button: its icon and label in a row. */
        fun defaultColors(): @Composable RowScope.() -> Unit = { ShareInviteLambda4.INSTANCE.content(this, androidx.compose.runtime.currentComposer, 0) }
    }
}
