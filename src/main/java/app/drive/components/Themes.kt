@file:JvmName("Themes")

package app.drive.components

import androidx.compose.runtime.Composable

/** The app's Compose theme ([components.AppTheme]) under the name the fragments call. */
@Composable
fun AppTheme(dynamicColor: Boolean = false, content: @Composable () -> Any?) = components.AppTheme(dynamicColor, content)
