package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A message a screen shows above its content: [text], an [error] in the error colours. */
@Immutable
class InfoMessage(val text: String, val error: Boolean = false)

/** Shows [message] as a bar across the screen. */
@Composable
fun InfoMessageView(message: InfoMessage, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier.fillMaxWidth(),
        color = if (message.error) colors.errorContainer else colors.secondaryContainer,
        contentColor = if (message.error) colors.onErrorContainer else colors.onSecondaryContainer,
    ) {
        Text(message.text, Modifier.padding(16.dp))
    }
}
