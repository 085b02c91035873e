@file:JvmName("TextFields")

package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/** A plain text field over a [TextFieldValue] (text and selection); [cursorColor] unspecified: the text colour. */
@Composable
@JvmName("textField")
fun textField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = false,
    maxLines: Int = 0,
    visualTransformation: VisualTransformation? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    cursorColor: Color = Color.Unspecified,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) = BasicTextField(
    value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions ?: KeyboardOptions.Default, keyboardActions ?: KeyboardActions.Default,
    singleLine, if (maxLines > 0) maxLines else if (singleLine) 1 else Int.MAX_VALUE, 1,
    visualTransformation ?: VisualTransformation.None, onTextLayout ?: {}, interactionSource ?: remember { MutableInteractionSource() },
    SolidColor(if (cursorColor == Color.Unspecified) textStyle.color.takeOrElse(Color.Black) else cursorColor), decorationBox,
)

/** [textField] over a plain string, one line where [singleLine]. */
@Composable
@JvmName("singleLineTextField")
fun singleLineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    singleLine: Boolean = true,
    maxLines: Int = 0,
    visualTransformation: VisualTransformation? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    cursorColor: Color = Color.Unspecified,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) = BasicTextField(
    value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions ?: KeyboardOptions.Default, keyboardActions ?: KeyboardActions.Default,
    singleLine, if (maxLines > 0) maxLines else if (singleLine) 1 else Int.MAX_VALUE, 1,
    visualTransformation ?: VisualTransformation.None, onTextLayout ?: {}, interactionSource ?: remember { MutableInteractionSource() },
    SolidColor(if (cursorColor == Color.Unspecified) textStyle.color.takeOrElse(Color.Black) else cursorColor), decorationBox,
)

private fun Color.takeOrElse(other: Color) = if (this == Color.Unspecified) other else this
