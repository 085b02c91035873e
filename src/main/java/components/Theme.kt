@file:JvmName("Theme")

package components

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The app's theme for Compose screens: dark while the night mode (the dark mode setting) is, light otherwise; with
 * [dynamicColor] the colours of the wallpaper where the system offers them. [content] may be any composable lambda
 * (Java passes the runtime's, whose result type is Object).
 */
@Composable
fun AppTheme(dynamicColor: Boolean = false, content: @Composable () -> Any?) {
    val dark = isSystemInDarkTheme()
    val colors = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (dark) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        dark -> darkColorScheme()
        else -> lightColorScheme()
    }
    MaterialTheme(colorScheme = colors) { content() }
}
