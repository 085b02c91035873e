@file:JvmName("AppTheme")

package components

import androidx.compose.runtime.Composable

/** [AppTheme] under the name the Java screens call. */
@Composable
fun theme(dynamicColor: Boolean = false, content: @Composable () -> Unit) = AppTheme(dynamicColor, content)
