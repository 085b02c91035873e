package app.sync2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Pads the content clear of the status and navigation bars. */
@Composable
fun Modifier.systemBarsPadding(): Modifier = windowInsetsPadding(WindowInsets.systemBars)
