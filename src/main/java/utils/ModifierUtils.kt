package utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ModifierUtils {
    /** [modifier] kept clear of the navigation bar, for content that runs to the bottom of the screen (a sheet's). */
    @JvmStatic
    @Composable
    fun rememberModifier(modifier: Modifier): Modifier = modifier.windowInsetsPadding(WindowInsets.navigationBars)
}
