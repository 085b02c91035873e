package app.ui.helpers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The button contents of the share-link screen (ShareLinkActivity): link settings, copy link, remove link. */
object ShareLinkContents {
    val settings: @Composable RowScope.() -> Unit = { ShareLinkLambda2.INSTANCE.Content(this, currentComposer, 0) }
    val copy: @Composable RowScope.() -> Unit = { ShareLinkLambda3.INSTANCE.Content(this, currentComposer, 0) }
    val revoke: @Composable () -> Unit = { ShareLinkLambda4.INSTANCE.Content(currentComposer, 0) }
}
