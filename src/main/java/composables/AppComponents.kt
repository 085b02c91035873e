package composables

import androidx.compose.runtime.Composable
import components.DialogState

/** The settings screens name the app's theme and dialog (components.AppTheme, components.dialog) so. */
@Composable
fun AppTheme(dynamicColor: Boolean, content: @Composable () -> Unit) = components.AppTheme(dynamicColor, content)

@Composable
fun AppDialog(dialog: DialogState) = components.dialog(dialog)
