@file:JvmName("Headers")

package app.drive.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

/** The header of a section of a list: [icon] and [title]; with [onClick] it can be touched. */
@Composable
fun SectionHeader(title: String, modifier: Modifier, onClick: (() -> Unit)? = null, @DrawableRes icon: Int) {
    Row(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }.then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), null, Modifier.size(20.dp))
        Text(title, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.titleSmall)
    }
}
