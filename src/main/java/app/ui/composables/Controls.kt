@file:JvmName("ControlsKt")

package app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.calralia.drive.R
import com.calralia.drive.model.Contact
import components.OxButton
import invite.RecipientFieldState

/** The colours of the invite screens' outlined buttons. */
@Composable
fun rememberButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors()

/** The invite screens' button: [components.OxButton] with the same parameters. */
@Composable
fun inviteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    shape: Shape? = null,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = OxButton(onClick, modifier, loading, shape, border, elevation, contentPadding, interactionSource, colors, content)

/**
 * The recipient search of a new invite: the field ([state]'s text; typing runs [onQueryChange], its send key
 * [onSubmit]), its button asking to search the device's contacts too ([onAskPermission]), and the contacts found
 * ([suggestions]), each picked by a tap ([onContactClick]).
 */
@Composable
fun recipientPicker(
    suggestions: List<Contact>,
    onQueryChange: (String) -> Unit,
    onContactClick: (Contact) -> Unit,
    onSubmit: () -> Unit,
    searchIcon: Int,
    contactsIcon: Int,
    onAskPermission: () -> Unit,
    state: RecipientFieldState,
    modifier: Modifier,
) {
    Column(modifier) {
        OutlinedTextField(
            state.query, onQueryChange, Modifier.fillMaxWidth(), enabled = state.enabled,
            label = { Text(stringResource(R.string.share_invite_search)) },
            leadingIcon = { Icon(painterResource(searchIcon), null) },
            trailingIcon = {
                IconButton(onAskPermission) { Icon(painterResource(contactsIcon), stringResource(R.string.share_invite_device_contacts)) }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSubmit() }),
        )
        suggestions.forEach { contact ->
            Text(contact.name + " <" + contact.email + ">",
                Modifier.fillMaxWidth().clickable { onContactClick(contact) }.padding(8.dp))
        }
    }
}
