@file:JvmName("ModalSheetScaffold")

package components

import androidx.compose.runtime.Composable

/** [AppTheme] under the name the screens with a modal sheet call. */
@Composable
fun show(dynamicColor: Boolean = false, content: @Composable () -> Any?) = AppTheme(dynamicColor, content)
