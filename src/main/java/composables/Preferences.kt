package composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralia.drive.config.AppConfig.SessionPrefs
import viewmodels.PreferencesViewModel

/** The title of a group of preferences. */
@Composable
fun PreferenceCategory(@StringRes title: Int) {
    Text(
        stringResource(title),
        Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** The account the settings belong to: its name and mail address. */
@Composable
fun PreferencesHeader() {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(SessionPrefs.displayName, style = MaterialTheme.typography.titleLarge)
        Text(SessionPrefs.email.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A row that does [onClick]; greyed and without effect while not [enabled]. */
@Composable
fun ClickablePreference(
    @DrawableRes icon: Int,
    title: String,
    summary: String? = null,
    enabled: Boolean = true,
    titleColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    PreferenceRow(icon, title, summary, Modifier.clickable(enabled = enabled, onClick = onClick), enabled, titleColor)
}

/** A switch of the boolean setting [key]; [onChange] follows the stored change. */
@Composable
fun SwitchPreference(
    @DrawableRes icon: Int,
    title: String,
    key: String,
    viewModel: PreferencesViewModel,
    summary: String? = null,
    modifier: Modifier = Modifier,
    onChange: ((Boolean) -> Unit)? = null,
    showDivider: Boolean = true,
) {
    val checked = viewModel.settings.get(key) as? Boolean ?: false
    val toggle = { value: Boolean ->
        viewModel.setBoolean(key, value)
        onChange?.invoke(value)
    }
    Column(modifier) {
        PreferenceRow(icon, title, summary, Modifier.clickable { toggle(!checked) }) {
            Switch(checked, onCheckedChange = { toggle(it) })
        }
        if (showDivider) {
            HorizontalDivider(Modifier.padding(horizontal = 16.dp))
        }
    }
}

/** A check box of the boolean setting [key]. */
@Composable
fun CheckboxPreference(
    @DrawableRes icon: Int,
    title: String,
    key: String,
    viewModel: PreferencesViewModel,
    modifier: Modifier = Modifier,
    onChange: ((Boolean) -> Unit)? = null,
) {
    val checked = viewModel.settings.get(key) as? Boolean ?: false
    val toggle = { value: Boolean ->
        viewModel.setBoolean(key, value)
        onChange?.invoke(value)
    }
    PreferenceRow(icon, title, null, modifier.clickable { toggle(!checked) }) {
        Checkbox(checked, onCheckedChange = { toggle(it) })
    }
}

/**
 * One of [options] for the string setting [key], picked in a dialog; the choice is stored unless [canChange]
 * refuses it, then [onChange] gets its value. The summary is [summary], else the title of the stored option.
 */
@Composable
fun ListPreference(
    @DrawableRes icon: Int,
    title: String,
    key: String,
    options: Array<out PreferenceOption>,
    viewModel: PreferencesViewModel,
    summary: String? = null,
    modifier: Modifier = Modifier,
    onChange: ((String) -> Unit)? = null,
    canChange: (() -> Boolean)? = null,
) {
    val value = viewModel.settings.get(key) as? String
    val selected = options.firstOrNull { it.value == value }
    var choosing by remember { mutableStateOf(false) }
    PreferenceRow(
        icon,
        title,
        summary ?: selected?.let { stringResource(it.titleRes) },
        modifier.clickable { choosing = true },
    )
    if (choosing) {
        AlertDialog(
            onDismissRequest = { choosing = false },
            confirmButton = {
                TextButton(onClick = { choosing = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(title) },
            text = {
                Column {
                    for (option in options) {
                        Row(
                            Modifier.fillMaxWidth().selectable(option == selected) {
                                choosing = false
                                if (option != selected && canChange?.invoke() != false) {
                                    viewModel.setString(key, option.value)
                                    onChange?.invoke(option.value)
                                }
                            }.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(option == selected, onClick = null)
                            Text(stringResource(option.titleRes), Modifier.padding(start = 16.dp))
                        }
                    }
                }
            },
        )
    }
}

@Composable
private fun PreferenceRow(
    @DrawableRes icon: Int,
    title: String,
    summary: String?,
    modifier: Modifier,
    enabled: Boolean = true,
    titleColor: Color = Color.Unspecified,
    trailing: (@Composable () -> Unit)? = null,
) {
    val alpha = if (enabled) 1f else 0.38f
    Row(modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(icon), null, Modifier.padding(end = 16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha))
        Column(Modifier.weight(1f)) {
            Text(title, color = (if (titleColor == Color.Unspecified) MaterialTheme.colorScheme.onSurface else titleColor).copy(alpha = alpha), style = MaterialTheme.typography.bodyLarge)
            if (!summary.isNullOrEmpty()) {
                Text(summary, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha), style = MaterialTheme.typography.bodyMedium)
            }
        }
        trailing?.invoke()
    }
}
