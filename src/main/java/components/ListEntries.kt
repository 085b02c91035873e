@file:JvmName("ListEntries")

package components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composables.show

/** A row of an info list: the row of [app.ui.composables.ButtonComponent] under the name the screens call it by. */
@Composable
fun ListEntry(
    @DrawableRes icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) = show(icon, title, modifier, subtitle, enabled, trailing, contentDescription, onClick)
