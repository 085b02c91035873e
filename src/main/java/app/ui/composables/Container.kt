package app.ui.composables

import androidx.compose.runtime.Composable
import components.AppTheme

/** The frame of a Compose screen: the app's theme ([AppTheme], with the wallpaper's colours where [dynamicColor]) around [content]. */
@Composable
fun Container(dynamicColor: Boolean = false, content: @Composable () -> Any?) = AppTheme(dynamicColor, content)
