@file:JvmName("Buttons")

package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The sheets' main button. */
@Composable
fun primaryColors(): ButtonColors = ButtonDefaults.buttonColors()

/** The sheets' second button, set back from the main one. */
@Composable
fun secondaryColors(): ButtonColors = ButtonDefaults.filledTonalButtonColors()

/** A button running [onClick]; while [loading] it shows progress in place of [content] and takes no clicks. */
@Composable
fun OxButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    shape: Shape? = null,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    colors: ButtonColors = primaryColors(),
    content: @Composable RowScope.() -> Any?,
) {
    Button(
        onClick, modifier, !loading, shape ?: ButtonDefaults.shape, colors, elevation ?: ButtonDefaults.buttonElevation(),
        border, contentPadding, interactionSource ?: MutableInteractionSource(),
    ) {
        if (loading) CircularProgressIndicator(Modifier.size(24.dp)) else content()
    }
}
