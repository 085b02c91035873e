@file:JvmName("Modifiers")

package utils

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inset of a sheet's content: kept clear of the navigation bar, with room below the last row. */
@Composable
fun sheetPadding(modifier: Modifier): Modifier = ModifierUtils.rememberModifier(modifier).padding(bottom = 16.dp)
