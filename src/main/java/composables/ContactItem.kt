@file:JvmName("ContactItemKt")

package composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** A plain action row under a recipient (remove its access). */
@Composable
fun contactColors(): ButtonColors = ButtonDefaults.textButtonColors()

/** The recipient screen's main action (apply the chosen permission). */
@Composable
fun contactBorderColors(): ButtonColors = ButtonDefaults.filledTonalButtonColors()

/** An action about a recipient: [content] on a button running [onClick] while [enabled]. */
@Composable
fun contactItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    colors: ButtonColors = contactColors(),
    content: @Composable RowScope.() -> Any?,
) {
    Button(
        onClick, modifier, enabled, shape ?: ButtonDefaults.shape, colors, elevation, border, contentPadding,
        interactionSource ?: remember { MutableInteractionSource() },
    ) { content() }
}
