@file:JvmName("Dialogs")

package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** Shows [state] as an alert dialog: OK closes it, the confirm button (where given) closes it and runs its action. */
@Composable
fun dialog(state: DialogState, modifier: Modifier = Modifier) {
    AlertDialog(
        onDismissRequest = state.onDismiss,
        modifier = modifier,
        title = { Text(state.title) },
        text = { Text(state.message) },
        confirmButton = {
            val confirm = state.onConfirm
            if (state.confirmText != null && confirm != null) {
                TextButton(onClick = { state.onDismiss(); confirm() }) { Text(state.confirmText) }
            }
        },
        dismissButton = { TextButton(onClick = state.onDismiss) { Text(stringResource(android.R.string.ok)) } },
    )
}

/** [dialog] under the name the fragments call. */
@Composable
fun AppDialog(state: DialogState, modifier: Modifier = Modifier) = dialog(state, modifier)
