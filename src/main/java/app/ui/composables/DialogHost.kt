package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.dialog

/** Shows [dialog] over the screen ([components.dialog]). */
@Composable
fun DialogHost(dialog: DialogModel, modifier: Modifier = Modifier) = dialog(dialog, modifier)
