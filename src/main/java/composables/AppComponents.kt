package composables

import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import components.DialogState

/** The settings screens name the app's theme and dialog (components.AppTheme, components.dialog) so. */
@Composable
fun AppTheme(dynamicColor: Boolean = false, content: @Composable () -> Unit) = components.AppTheme(dynamicColor, content)

@Composable
fun AppDialog(dialog: DialogState) = components.dialog(dialog)

/** A classic Android layout inside a composable (app.ui.composables.WidgetsKt.includeView). */
@Composable
fun includeView(@LayoutRes layoutId: Int, modifier: Modifier = Modifier) =
    app.ui.composables.WidgetsKt.includeView(layoutId, modifier, currentComposer, 0, 0)
