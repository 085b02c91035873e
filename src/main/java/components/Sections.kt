@file:JvmName("Sections")

package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The title of a section of options, with [icon] before it where given and [trailing] text after it. */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, @DrawableRes icon: Int? = null, trailing: String? = null) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(painterResource(icon), null, Modifier.size(20.dp).padding(end = 8.dp))
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        if (trailing != null) Text(trailing, style = MaterialTheme.typography.bodySmall)
    }
}
